/*
 * Runs a manual, ordered exercise of PropertiesTable against one on-disk table. main runs four
 * scenarios in a fixed order. Each opens the table with load then start, changes or reads it,
 * persists through save or compact with a sleep afterwards, and ends with stop. testWrite fills
 * the table and assertData checks the result, while testRead checks the same state from a fresh
 * instance. testManualFile writes a hand-made file into the table's directory and checks what
 * loads, and TestSaveCompactPeriod runs timed updates. Checks use Java assert, so they only fire
 * when the JVM runs with assertions enabled.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZSystemProp;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.storage.PropertiesTable;
import com.quadeno.zing.tpldb.thrift.TValue;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.thrift.TBase;

public class PropertiesTableTest {

    /**
     * Mode value for testWrite that empties the table first and ends each batch with save().
     */
    private final static int _save = 2;
    /**
     * Mode value for testWrite that keeps the earlier contents and ends each batch with compact();
     * any value other than this one persists through save().
     */
    private final static int _compact = 3;
    /**
     * Charset makeTValue uses to encode its binary field, so the bytes do not depend on the
     * platform default.
     */
    private final static String _charsetName = "UTF-8"; //file encoding
    /**
     * Every scenario opens this same table name, so they share persisted state and their order in
     * main matters.
     */
    private final static String _tblName = "TestTable";

    /**
     * The later scenarios run against what the earlier ones left: testJustAddedToSeeIfCompact
     * clears it, testManualFile adds a file to its directory, and TestSaveCompactPeriod clears it
     * again. System.exit ends the JVM without waiting for other live threads.
     */
    public static void main(String[] args) {
        test();

        testJustAddedToSeeIfCompact();

        testManualFile();

        TestSaveCompactPeriod();

        System.out.println("Done!");
        System.exit(0);
    }

    /**
     * Writes in save mode and verifies from a fresh instance, then writes again in compact mode
     * over that data and verifies again, then empties the table. Each step blocks on console input
     * before the next starts.
     */
    private static void test() {

        testWrite(_save); //save
        pressKeyToContinue();

        testRead();
        pressKeyToContinue();

        testWrite(_compact); //compact
        pressKeyToContinue();

        testRead();
        pressKeyToContinue();

        testClear();
    }

    /**
     * Runs two batches, each followed by a persist call. The first batch sets keys through every
     * typed setter. The second removes or overwrites some of them and adds raw strings through
     * put. assertData therefore checks the state after the second batch: doublekey2, first set to
     * -234.5302, is expected back as -3.264.
     */
    private static void testWrite(int write) {
        PropertiesTable t = new PropertiesTable(_tblName);
        t.load();
        t.start();

        // In save mode the table starts empty. Compact mode keeps the data the save run persisted
        // and writes the same keys over it.
        if (write == _save) {
            t.clear();
            t.compact();
            ZUtil.sleep(1000);
        }

        //Boolean
        t.setBoolean("boolkey0", true);
        t.setBoolean("boolkey1", true);
        t.setBoolean("boolkey2", false);

        //Integer
        t.setInt("intkey1", 15);
        t.setInt("intkey2", -15);
        t.setInt("intkey3", 0);

        //Long Integer
        t.setLong("longkey1", 155031445319357L);
        t.setLong("longkey2", -155031445319357L);
        t.setLong("longkey3", 0L);

        //Float Double
        t.setDouble("doublekey1", 234.5302);
        t.setDouble("doublekey2", -234.5302);
        t.setDouble("doublekey3", 0);

        //String
        t.setString("strkey1", "-15");
        t.setString("strkey2", "");
        t.setString("strkey3", "");
        t.setString("strkey4", "0");
        t.setString("strkey5", "false");
        t.setString("strkey6", "true");
        t.setString("strkey7", "Pham Minh Khoa");

        //Binary data
        t.setBinary("binkey", ("Pham Minh Khoast~!@#$%^&*()_+`-=[];',./{}:<>?\\|\"rkey" + String.valueOf('\t') + String.valueOf('\n')).getBytes());

        //TBase data
        TValue value = makeTValue();
        // makeTValue returns an equal value on every call, so assertData can compare the stored
        // object with a newly built one.
        t.setTBase("tbasekey", value);

        // First persist point: compact in compact mode, save otherwise.
        if (write == _compact) {
            t.compact();
        } else {
            t.save();
        }
        
         ZUtil.sleep(1000);

        // longkey2 and strkey1 were persisted above and are now removed, so assertData expects
        // defaults for them. strkey8 was never set, so this call removes a key that does not
        // exist.
        t.remove("longkey2");
        t.remove("strkey1");
        t.remove("strkey8");

        // boolkey3 is stored as the string "true", yet assertData reads it with getBooleanExl
        // while expecting DataType.String. doublekey2 is replaced by the string "-3.264" and read
        // back through getDouble.
        t.put("boolkey3", "true", PutPolicy.ADD_OR_UDP);
        t.put("doublekey2", "-3.264", PutPolicy.ADD_OR_UDP);
        t.put("strkey9", "strkey", PutPolicy.ADD_OR_UDP);
        t.put("", "st\"rkey", PutPolicy.ADD_OR_UDP);
        t.put("#strkey11", "", PutPolicy.ADD_OR_UDP);
        t.put("strkey12", "st'rkey", PutPolicy.ADD_OR_UDP);
        t.put("", "", PutPolicy.ADD_OR_UDP);
        t.put("strkey14", "", PutPolicy.ADD_OR_UDP);
        t.put("strkey15", "strkey1,  strkey2,strkey3", PutPolicy.ADD_OR_UDP);
        t.put("strkey16", "strkey1&&strkey2&&strkey3", PutPolicy.ADD_OR_UDP);
        t.put("strkey17", "strkey1&strkey2&strkey3", PutPolicy.ADD_OR_UDP);
        // From here on PutPolicy.ADD is used instead of ADD_OR_UDP. The values hold quotes,
        // parentheses, type words and bracketed markers like those in the manual file format, and
        // assertData expects each back verbatim.
        t.put("strkey18", "\"strkey1\"", PutPolicy.ADD);
        t.put("strkey19", "'strkey1'", PutPolicy.ADD);
        t.put("strkey20", "string(string(abc))", PutPolicy.ADD);
        t.put("strkey21", "string  (string(abc))", PutPolicy.ADD);
        t.put("strkey22", "string", PutPolicy.ADD);
        t.put("strkey23", "<null>", PutPolicy.ADD);
        t.put("strkey24", "<deleted>", PutPolicy.ADD);

        t.put("strkey25", "boolean", PutPolicy.ADD);
        t.put("strkey26", "integral", PutPolicy.ADD);
        t.put("strkey27", "real", PutPolicy.ADD);
        t.put("str\"key28", "binary", PutPolicy.ADD);
        t.put("strkey29", "tbase", PutPolicy.ADD);
        t.put("stringkey01", "123", PutPolicy.ADD);

        // Type words and markers are used as keys too, each with a distinct digit so assertData
        // can tell them apart.
        t.put("boolean", "1", PutPolicy.ADD);
        t.put("integral", "2", PutPolicy.ADD);
        t.put("real", "3", PutPolicy.ADD);
        t.put("string", "4", PutPolicy.ADD);
        t.put("binary", "5", PutPolicy.ADD);
        t.put("tbase", "6", PutPolicy.ADD);
        t.put("<null>", "7", PutPolicy.ADD);
        t.put("<deleted>", "8", PutPolicy.ADD);

        //String test
        t.setString("strkey30", " value 29 ");
        t.setString("", "");
        t.setString("", "");
        t.setString("", "");
        t.setString("", "");
        t.setString("", "");
        t.setString("", "");
        t.setString("", "");
        t.setString("", "");
        t.setString("", "");
        t.setString("", "");
        t.setString("", "");
        t.setString("", "");
        t.setString("", "");
        
        // Second persist point; assertData runs only after it and the sleep that follows.
        if (write == _compact) {
            t.compact();
        } else {
            t.save();
        }

        ZUtil.sleep(1000);

        //Assert test data
        assertData(t);

        // This instance is stopped before testRead reads the same table through a new one.
        t.stop();

        System.out.println("Writed");
    }

    /**
     * A new instance is built and loaded, so the values assertData sees come from what load reads
     * back, not from the writing instance.
     */
    private static void testRead() {
        PropertiesTable t = new PropertiesTable(_tblName);
        t.load();
        t.start();

        //Assert test data
        assertData(t);

        t.stop();

        System.out.println("Passed");
    }

    /**
     * Uses three getter forms: no default, with a default, and Exl, which the checks expect to
     * return null for absent or mismatched keys. The catch turns any exception from a getter into
     * a printed stack trace and a failing assert.
     */
    private static void assertData(PropertiesTable t) {
        try {
            //Assert boolean value
            assert t.getBoolean("boolkey0");
            assert t.getBoolean("boolkey1");
            assert t.getBoolean("boolkey1", false);
            assert !t.getBooleanExl("boolkey2");
            // Both compareTo against zero and equals are used as equality tests on the DataType
            // enum.
            assert t.getDataType("boolkey2").compareTo(PropertiesTable.DataType.Boolean) == 0;
            assert t.getDataType("boolkey2").compareTo(PropertiesTable.DataType.String) != 0;
            assert t.getStringExl("boolkey2").equals("false");
            assert t.getBooleanExl("boolkey3");
            assert t.getDataType("boolkey3").equals(PropertiesTable.DataType.String);

            //Assert integer value
            assert t.getInt("intkey1") == 15;
            assert t.getDataType("intkey1").equals(PropertiesTable.DataType.Integral);
            assert t.getLong("intkey1") == 15;
            assert t.getString("intkey1").equals("15");
            assert t.getInt("intkey2", -1) == -15;
            assert t.getIntExl("intkey3") == 0;
            assert t.getLong("longkey1") == 155031445319357L;
            // longkey2 was removed, so the -1 default comes back and getDataType gives null.
            assert t.getLong("longkey2", -1L) == -1;
            assert t.getDataType("longkey2") == null;
            assert t.getLongExl("longkey3") == 0;

            //Assert float / double value
            assert t.getDouble("doublekey1") == 234.5302;
            assert t.getDataType("doublekey1").equals(PropertiesTable.DataType.Real);
            assert t.getString("doublekey1").equals("");
            // A Real value read through getIntExl is expected to give null rather than a truncated
            // 234.
            assert t.getIntExl("doublekey1") == null;
            assert t.getDouble("doublekey2", -1.0) == -3.264;
            assert t.getDoubleExl("doublekey3") == 0;

            //Assert string value
            assert "".equals(t.getString("strkey1", ""));
            assert "".equals(t.getString("strkey2", "dd"));
            assert "".equals(t.getStringExl("strkey3"));
            assert t.getIntExl("strkey3") == null;
            assert "0".equals(t.getStringExl("strkey4"));
            assert "false".equals(t.getStringExl("strkey5"));
            assert "true".equals(t.getStringExl("strkey6"));
            assert "Pham Minh Khoa".equals(t.getStringExl("strkey7"));
            // strkey8 was never set, so Exl returns null.
            assert t.getStringExl("strkey8") == null;
            assert "strkey".equals(t.getStringExl("strkey9"));
            assert "st\"rkey".equals(t.getStringExl(""));
            assert "".equals(t.getStringExl("#strkey11"));
            assert "st'rkey".equals(t.getStringExl("strkey12"));
            assert "".equals(t.getStringExl(""));
            assert "".equals(t.getStringExl("strkey14"));
            assert "strkey1,  strkey2,strkey3".equals(t.getStringExl("strkey15"));
            assert "strkey1&&strkey2&&strkey3".equals(t.getStringExl("strkey16"));
            assert "strkey1&strkey2&strkey3".equals(t.getStringExl("strkey17"));
            assert "\"strkey1\"".equals(t.getStringExl("strkey18"));
            assert "'strkey1'".equals(t.getStringExl("strkey19"));
            assert "string(string(abc))".equals(t.getStringExl("strkey20"));
            assert "string  (string(abc))".equals(t.getStringExl("strkey21"));
            assert "string".equals(t.getStringExl("strkey22"));
            assert "<null>".equals(t.getStringExl("strkey23"));
            assert "<deleted>".equals(t.getStringExl("strkey24"));
            assert "boolean".equals(t.getStringExl("strkey25"));
            assert "integral".equals(t.getStringExl("strkey26"));
            assert "real".equals(t.getStringExl("strkey27"));
            assert "binary".equals(t.getStringExl("str\"key28"));
            assert "tbase".equals(t.getStringExl("strkey29"));
            assert "value 29".equals(t.getStringExl("strkey30"));
            assert 
                ""
                .equals(t.getStringExl(""));
            assert 
                ""
                .equals(t.getStringExl(""));
            assert 
                ""
                .equals(t.getStringExl(""));
            assert 
                ""
                .equals(t.getStringExl(""));
            assert 
                ""
                .equals(t.getStringExl(""));
            assert 
                ""
                .equals(t.getStringExl(""));
            assert 
                ""
                .equals(t.getStringExl(""));
            assert 
                ""
                .equals(t.getStringExl(""));
            assert 
                ""
                .equals(t.getStringExl(""));
            assert 
                ""
                .equals(t.getStringExl(""));
            assert 
                ""
                .equals(t.getStringExl(""));
            assert 
                ""
                .equals(t.getStringExl(""));
            assert 
                ""
                .equals(t.getStringExl(""));

            assert "123".equals(t.getStringExl("stringkey01"));

            assert "1".equals(t.getStringExl("boolean"));
            assert "2".equals(t.getStringExl("integral"));
            assert "3".equals(t.getStringExl("real"));
            assert "4".equals(t.getStringExl("string"));
            assert "5".equals(t.getStringExl("binary"));
            assert "6".equals(t.getStringExl("tbase"));
            assert "7".equals(t.getStringExl("<null>"));
            assert "8".equals(t.getStringExl("<deleted>"));

            //assert binary value
            assert ("Pham Minh Khoast~!@#$%^&*()_+`-=[];',./{}:<>?\\|\"rkey" + String.valueOf('\t') + String.valueOf('\n')).equals(new String(t.getBinary("binkey")));
            assert t.getDataType("binkey").equals(PropertiesTable.DataType.Binary);
            // binkey2 is never set, so the default byte array passed in is returned.
            assert "".equals(new String(t.getBinary("binkey2", "".getBytes())));

            //assert tbase object
            TValue gotValue = new TValue();
            // getTBase takes a target object and a default (null here). The result is cast back
            // and compared with a new makeTValue through the Thrift-generated equals, which
            // compares field by field.
            gotValue = (TValue) t.getTBase("tbasekey", gotValue, null);
            TValue value = makeTValue();
            assert value.equals(gotValue);
            assert t.getDataType("tbasekey").equals(PropertiesTable.DataType.TBase);

        } catch (Exception ex) {
            ex.printStackTrace();
            assert false;
        }
    }

    /**
     * Builds the fixed TValue stored under tbasekey. UTF-8 is a charset every Java platform must
     * support, so the empty catch is not reached in practice.
     */
    private static TValue makeTValue() {

        TValue value = new TValue();
        value.setB_(true);
        try {
            value.setBin_("Pham Minh Khoa true false".getBytes(_charsetName));
        } catch (Exception ex) {
        }
        value.setI_(34);
        value.setS_("");
        value.setSample_("Pham Minh Khoa true false -155031445319357 0");
        return value;
    }

    /**
     * Clears and saves so the table is empty for the next scenario in main.
     */
    private static void testClear() {
        PropertiesTable t = new PropertiesTable(_tblName);
        t.load();
        t.start();

        ZUtil.sleep(1000);

        t.clear();

        t.save();

        ZUtil.sleep(1000);

        t.stop();
    }

    /**
     * System.in.read blocks until input arrives, which on a line-buffered console means Enter. It
     * consumes only one byte, so the rest of a typed line, including its newline, stays buffered
     * and can satisfy the next pause at once.
     */
    private static void pressKeyToContinue() {
        System.out.println("Press any key to continue ...");
        try {
            System.in.read();
        } catch (IOException ex) {
        }
    }

    /**
     * Checks that keys set right after a clear and compact survive a second compact and a reopen.
     * The three keys are first asserted absent, then set, persisted, and read from a new instance
     * t1.
     */
    private static void testJustAddedToSeeIfCompact() {
        PropertiesTable t = new PropertiesTable(_tblName);
        t.load();
        t.start();

        t.clear();
        t.compact();

        ZUtil.sleep(2000);

        assert t.getStringExl("NotExistKey1") == null;
        assert t.getStringExl("NotExistKey2") == null;
        assert t.getStringExl("NotExistKey3") == null;

        t.setInt("NotExistKey1", 1);
        t.setInt("NotExistKey2", 2);
        t.setInt("NotExistKey3", 3);

        assert t.getInt("NotExistKey1", 0) == 1;
        assert t.getInt("NotExistKey2", 0) == 2;
        assert t.getInt("NotExistKey3", 0) == 3;

        // This compact, not save, is the only persist call before stop, so t1 sees the keys only
        // if compact wrote them out.
        t.compact();

        ZUtil.sleep(2000);

        t.stop();

        //Load table again
        PropertiesTable t1 = new PropertiesTable(_tblName);
        // Second instance over the same table name, opened after t was stopped.
        t1.load();
        t1.start();

        //Assert values
        assert t1.getInt("NotExistKey1", 0) == 1;
        assert t1.getInt("NotExistKey2", 0) == 2;
        assert t1.getInt("NotExistKey3", 0) == 3;

        t1.compact();

        ZUtil.sleep(2000);

        t1.stop();

        System.out.println("testJustAddedToSeeIfCompact Passed\n");
    }

    /**
     * Writes the hand-made file first, so the load in testReadManualFile finds it.
     */
    private static void testManualFile() {
        makeManualFile();

        testReadManualFile();

        System.out.println("Passed");
    }

    /**
     * Writes a file straight into the table's directory under /data/apps, named from the table
     * name, a formatted current time and the .properties extension. testReadManualFile lists which
     * of its entries it expects to load.
     */
    private static void makeManualFile() {
        ZUtil.sleep(1000);

        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        String dir = "/data/apps/" + ZSystemProp.GetAppName() + "/proptables/" + _tblName;
        String timeStamp = dateFormat.format(new Date());
        String filePath = dir + "/" + _tblName + "." + timeStamp + ".properties";

        PrintWriter pw = null;
        try {
            // FileWriter throws when the directory is missing, and the catch reports this and
            // fails the assert.
            pw = new PrintWriter(new BufferedWriter(new FileWriter(filePath)));

            pw.println("");
            pw.println();
            // A section header with a different table name, followed by entries with varied
            // spacing and trailing ';' comments. key1 with spaces around its parts is expected as
            // "value1", but key1_2, whose quoted value has inner spaces, is expected to be absent.
            pw.println("[TestTabledd]; day la ten bang ");
            pw.println("key1  =  string   ( \"value1\"   )  ");
            pw.println("key1_2  =  string   ( \" value1   \")  ");

            pw.println("key2  =  integral   (  2   )  ; dong co comment");
            // Uses ':' with no spaces. The read side only asserts that key3 does not read as a
            // boolean.
            pw.println("key3:real(3.3)");

            pw.println();
            pw.println("; kieu du lieu bat buoc la lowercase");
            pw.println("");
            pw.println();

            pw.println("");
            pw.println("   # dong khong hop le");
            pw.println();
            // Each of key5 to key9 has an extra token in a different position, yet their string
            // values are still expected. key9 also must not read as an int or a double.
            pw.println("key5 key10 = string(\"value5\")");
            pw.println("key6 = key10 string(\"value6\")");
            pw.println("key7 = string key10 (\"value7\")");
            pw.println("key8 = string (\"value8\" value55)");
            pw.println("key9 = string (\"value9\") value2");

            pw.println();
            pw.println(" = string(\"keyrong\")");

            pw.println();
            // Same extra-token cases as key5 to key9, now with a trailing ';' comment; key10 to
            // key14 are expected to read like those.
            pw.println("key10 key10 = string(\"value10\") ; comment");
            pw.println("key11 = key10 string(\"value11\") ; van dung kieu du lieu");
            pw.println("key12 = string key10 (\"value12\") ; comment");
            pw.println("key13 = string (\"value13\" value55) ; comment");
            pw.println("key14 = string (\"value14\") value2 ; comment");

            pw.println("");
            pw.println("[TestTable]; day la ten bang thu 2");
            pw.println("");

            pw.println("");
            // stringt is not a type word and key16 has no value; the read side expects both to be
            // absent.
            pw.println("key15 = stringt(\"value15\")");
            pw.println("key16 = ");
            pw.println("");
            pw.println("key17 = integral(17)");
            pw.println("key18 = real(1.80)");
            pw.println();
            pw.println("");
            pw.println("key20_1 = string(\"value20_1\")");
            pw.println("");
            pw.println("key20_2 = string(\"value20_2\")");
            pw.println("");
            pw.println("key20 = string(\"value20\")");
            pw.println("");
            pw.println("key21 = string(\"value21\")");
            pw.println("");
            pw.println("key22 = string(\"value22\")");
            pw.println("");
            pw.println("key23 = string(\"value23\")");
            pw.println("");
            pw.println("key24 = string(\"value24\")");
            pw.println("");
            pw.println("ke\\\"y25 = string(\"value25\")");
            pw.println("");
            pw.println("key26 = string(\"value26\")");
            pw.println("");
            pw.println("key27 = string(\"value27\")");
            // The value is unquoted, and the read side expects key28 to be absent.
            pw.println("key28 = string(value28)"); 
            
            //load secure table test
            boolean secure = ZConfig.Instance.getBoolean(PropertiesTable.class, _tblName, "secure", false);
            if (secure) {
                pw.println("");
            } else {
                pw.println("");
            }

        } catch (Exception ex) {
            System.err.println("Make manual file failed!");
            assert false;
        } finally {
            try {
                if (pw != null) {
                    pw.close();
                }
            } catch (Exception e) {
            }
        }
        System.out.println("makeManualFile");
    }

    /**
     * Loads the table with the manual file present and checks, key by key, which entries were
     * accepted. The expectations split on the secure config flag.
     */
    private static void testReadManualFile() {
        PropertiesTable t = new PropertiesTable(_tblName);
        t.load();
        t.start();

        //Read manual change file
        boolean secure = ZConfig.Instance.getBoolean(PropertiesTable.class, _tblName, "secure", false);

        try {
            if (secure) {
                assert t.getStringExl("key0")==null;
                assert t.getStringExl("key1")==null;
                assert t.getStringExl("key1_2")==null;
                assert t.getStringExl("key2")==null;
                assert t.getStringExl("key3")==null;
                assert t.getStringExl("key4")==null;
                assert t.getStringExl("key5")==null;
                assert t.getStringExl("key6")==null;
                assert t.getStringExl("key7")==null;
                assert t.getStringExl("key8")==null;
                assert t.getStringExl("key9")==null;
                assert t.getStringExl("key10")==null;
                assert t.getStringExl("key11")==null;
                assert t.getStringExl("key12")==null;
                assert t.getStringExl("key13")==null;
                assert t.getStringExl("key14")==null;
                assert t.getStringExl("key15")==null;
                assert t.getStringExl("key16")==null;
                assert t.getStringExl("key16_a")==null;
                assert t.getStringExl("key17")==null;
                assert t.getStringExl("key18")==null;
                assert t.getStringExl("key19")==null;
                assert t.getStringExl("key20_1")==null;
                assert t.getStringExl("key20_2")==null;
                assert t.getStringExl("key20")==null;
                assert t.getStringExl("key21")==null;
                assert t.getStringExl("key22")==null;
                assert t.getStringExl("key23")==null;
                assert t.getStringExl("key24")==null;
                assert t.getStringExl("")==null;
                assert t.getStringExl("key26")==null; //not exist
                assert t.getStringExl("key27")==null;
                assert t.getStringExl("key28")==null;
            } else {
                //Assert true value
                assert t.getBooleanExl("key0")==null;
                
                assert t.getString("key1").equals("value1");
                assert t.getStringExl("key1_2")==null;

                // key2 was written as integral(2) and is expected both as the long 2 and as the
                // string "2".
                assert 2 == t.getLong("key2", 0L);
                assert t.getString("key2", "").equals("2");
                assert t.getBooleanExl("key3")==null;
                assert t.getIntExl("key4")==null;
                assert t.getString("key5", "").equals("value5");
                assert t.getString("key6", "").equals("value6");
                assert t.getString("key7", "").equals("value7");
                assert t.getString("key8", "").equals("value8");
                assert t.getString("key9", "").equals("value9");
                assert t.getIntExl("key9")==null;
                assert t.getDoubleExl("key9")==null;

                assert t.getString("key10", "").equals("value10");
                assert t.getString("key11", "").equals("value11");
                assert t.getString("key12", "").equals("value12");
                assert t.getString("key13", "").equals("value13");
                assert t.getString("key14", "").equals("value14");

                // key14 holds a string. getTBaseExl is expected to give null, while getBinaryExl
                // is expected to give an empty array, not null.
                assert t.getTBaseExl("key14", new TValue())==null;
                assert Arrays.equals(new byte[0], t.getBinaryExl("key14"));

                assert t.getStringExl("key15")==null;
                assert t.getStringExl("key16")==null;
                assert t.getStringExl("key16_a")==null;
                assert t.getTBaseExl("key17", new TValue())==null;
                assert t.getBinaryExl("key18")==null;
                assert t.getStringExl("key19")==null;

                assert t.getString("key20_1", "").equals("value20_1");
                assert t.getString("key20_2", "").equals("value20_2");
                assert t.getString("key20", "").equals("value20");

                assert t.getString("key21", "").equals("value21");
                assert t.getString("key22", "").equals("value22");
                assert t.getString("key23", "").equals("value23");
                assert t.getString("key24", "").equals("value24");

                assert t.getString("", "").equals("value25");
                assert t.getString("key26", "").equals("value26");
                assert t.getString("key27", "").equals("value27");
                assert t.getStringExl("key28")==null;
            }

            //Assert tbase value
            TValue gotValue = new TValue();            
            TValue value = makeTValue();
            
            // tbasekey does not appear in the manual file; the check compares against a new
            // makeTValue through getTBaseExl.
            assert value.equals(t.getTBaseExl("tbasekey", gotValue));            
        } catch (Exception ex) {
            ex.printStackTrace();
            assert false;
        }
    
        t.stop();
        
        System.out.println("testReadManualFile");
    }

    /**
     * Asserts the table's config sets commitRestTimeMins to 1 and compactRestTimeMins to 2, with
     * purgeCount defaulting to 3. It then keeps changing keys across several compact periods.
     * Nothing is read back; only the pass index is printed.
     */
    private static void TestSaveCompactPeriod() {
        //Expects properties: commitRestTimeMins=1 & compactRestTimeMins=2

        int purgeCount = ZConfig.Instance.getInt(PropertiesTable.class, _tblName, "purgeCount", 3);
        int commitRestTimeMins = ZConfig.Instance.getInt(PropertiesTable.class, _tblName, "commitRestTimeMins", -1);
        int compactRestTimeMins = ZConfig.Instance.getInt(PropertiesTable.class, _tblName, "compactRestTimeMins", -1);

        assert commitRestTimeMins==1 && compactRestTimeMins==2;
        PropertiesTable t = new PropertiesTable(_tblName);
        t.load();
        t.start();

        t.clear();
        t.setInt("key1", -1);
        t.compact();
        ZUtil.sleep(2000);

        int i = 0;
        // Runs 2 * purgeCount passes, six with the default of 3. Each pass overwrites key1 and
        // adds "key" + i, so on pass 1 key1 is set twice to 1. After the loop key1 holds 5 and
        // key0 to key5 exist.
        for (i = 0; i < 2 * purgeCount; i++) {
            t.setInt("key1", i);
            t.setInt("key" + i, i);

            //Sleep compactRestTimeMins
            ZUtil.sleep(compactRestTimeMins * 61 * 1000);
            System.out.println("" + i);
        }
        ZUtil.sleep(3000);

        t.stop();
        System.out.println("TestSaveCompactPeriod");
    }
}
