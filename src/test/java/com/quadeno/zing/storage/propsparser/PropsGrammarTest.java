/*
 * Tests the generated props lexer and parser. The sample file is parsed, and the tree that
 * ASTDisplay prints to stdout is captured. The node lines starting with 'A' are compared in order,
 * and a few indented token lines prove that escapes in names and string literals are kept. A value
 * without '(' must fail in the parser, and an unterminated string must fail in the lexer.
 */
package com.quadeno.zing.storage.propsparser;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PushbackReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.quadeno.zing.storage.propsparser.lexer.Lexer;
import com.quadeno.zing.storage.propsparser.lexer.LexerException;
import com.quadeno.zing.storage.propsparser.node.Start;
import com.quadeno.zing.storage.propsparser.parser.Parser;
import com.quadeno.zing.storage.propsparser.parser.ParserException;

public class PropsGrammarTest
{
    private static Start parse(Lexer lexer) throws Exception
    {
        return new Parser(lexer).parse();
    }

    private static Lexer lexer(String text)
    {
        // The PushbackReader uses the default pushback of one character.
        return new Lexer(new PushbackReader(new StringReader(text)));
    }

    @Test
    public void sampleParsesIntoEveryConstruct() throws Exception
    {
        // The sample that ships with PropsParserTest holds each construct of the grammar.
        Start start = parse(PropsParserTest.createLexer("004_com/src/main/sablecc/propsparser.test"));
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // ASTDisplay writes to System.out, so output goes to an auto-flushing buffer and is
        // restored in finally even if apply throws.
        System.setOut(new PrintStream(buf, true));
        try
        {
            start.apply(new ASTDisplay());
        }
        finally
        {
            System.setOut(stdout);
        }
        String tree = buf.toString();
        List<String> productions = new ArrayList<String>();
        // \R splits on any kind of line break.
        for (String line : tree.split("\\R"))
        {
            // Trimmed lines starting with 'A' are production nodes, in print order; token lines
            // start with 'T'.
            if (line.trim().startsWith("A"))
            {
                productions.add(line.trim());
            }
        }
        assertEquals("[ATable, ASection, ADatarow, AValuexpr, ADatarow, AValuexpr, ADatarow, AValuexpr,"
                + " ADatarow, AStringValuexpr, ADatarow, AStringValuexpr, ADatarow, ADeletedValuexpr,"
                + " ADatarow, ANullValuexpr, ASection, ADatarow, AValuexpr]", productions.toString());
        // The exact indentation checks nesting: the second section's name token sits one level
        // under ASection, and its escapes are kept as written.
        assertTrue(tree.contains("\n    ASection\n      TLBkt:[\n      TData:other\\32table\n"));
        assertTrue(tree.contains("\n          TStringLiteral:\"hello\\32world\"\n"));
        assertTrue(tree.contains("\n        TData:key\\=1\n        TEq:=\n"));
    }

    @Test
    public void malformedInputIsRejected() throws Exception
    {
        try
        {
            parse(lexer("[t]\nk=integral 5)\n"));
            fail("a value without '(' must not parse");
        }
        catch (ParserException e)
        {
            assertEquals(2, e.getToken().getLine());
        }
        try
        {
            // The string literal opens and is not closed before the line ends, so the lexer fails
            // before any parsing is done.
            parse(lexer("[t]\nk=string(\"open\n"));
            fail("an unterminated string must not lex");
        }
        catch (LexerException e)
        {
            assertNotNull(e.getToken());
        }
    }
}
