/*
 * Runs a registry of self tests and prints their results to the console. Each subclass instance
 * adds itself to one static list when constructed, and Run walks that list in insertion order,
 * calls execute on each, adds the counts into a MultiTestResult and prints a header, one line per
 * test and a summary. The format settings, the assert switch and the list are static, so they are
 * shared by every instance and every Run call. SetAssert and SetFormat must be called before Run
 * to affect it, and Clear empties the list between suites.
 */
package com.quadeno.zing.common.test;

import java.util.LinkedList;
import java.util.List;

// -----------------------------------------------------------------------------
/**
 * Use for self test
 */
public abstract class AutoTest
{
    // -------------------------------------------------------------------------

    private static final List<AutoTest> Tests = new LinkedList<AutoTest>();

    /**
     * Name printed beside this test's result line and quoted in the assertion message when it
     * fails.
     */
    private String  _name       = "";

    private static int     LeadSpaces    = 4;    // Indent occur when output on
                                                // console
    private static int     LineWidth     = 80;   // Optimal line width
    private static boolean Assert        = true;     // true to use assert
    
    // -------------------------------------------------------------------------

    protected AutoTest(String name)
    {
        _name = name;
        // Registration happens here, so constructing a subclass is enough to schedule it for the
        // next Run; in the code shown only Clear removes tests.
        Tests.add(this);
    }

    public abstract TestResult execute();

    public String getName()
    {
        return _name;
    }

    public static boolean IsAssert()
    {
        return Assert;
    }

    public static int GetLeadSpaces()
    {
        return LeadSpaces;
    }

    public static int GetLineWidth()
    {
        return LineWidth;
    }

    public static void SetAssert(boolean assert_)
    {
        Assert = assert_;
    }

    public static void SetFormat(int leadSpaces, int lineWidth)
    {
        LeadSpaces = leadSpaces;
        LineWidth = lineWidth;
    }

    protected static String SeparatedLine()
    {
        // A non-positive width yields null, and Run then prints neither separator line.
        if (LineWidth <= 0) return null;
        StringBuilder sb = new StringBuilder(LineWidth);
        for (int i = 0; i < LineWidth; i++)
        {
            sb.append('-');
        }
        return sb.toString();
    }

    public static void Clear()
    {
        Tests.clear();
    }

    protected static void DoAssert(String msg)
    {
        if (Assert)
        {
            // Thrown from inside Run's loop, so it ends that Run before the failing test's own
            // line and the summary are printed, although its failed count has already been added.
            throw new AssertionError(msg);
        }
    }

    public static MultiTestResult Run(String frmTitle)
    {
        if (Tests.isEmpty())
        {
            System.out.println(frmTitle + ": No test.");
            return new MultiTestResult();
        }

        // Header row with the title at column zero and "Result" right-aligned so that it ends at
        // LineWidth when it fits.
        String msg = TestResult.FormatAny(frmTitle, 0, "Result", LineWidth); 
        System.out.println(msg);
        
        String sep = SeparatedLine();
        if (sep != null)
        {
            System.out.println(sep);
        }
        
        MultiTestResult mtr = new MultiTestResult();
        for (AutoTest at : Tests)
        {
            // Null entries are skipped without being counted at all, unlike a null result below.
            if (at == null) continue;
            
            TestResult tr = at.execute();
            
            if (tr != null)
            {
                if (tr.passed > 0)
                {
                    mtr.passed += tr.passed;
                }
                
                if (tr.failed > 0)
                {
                    mtr.failed += tr.failed;
                    DoAssert("Fail test \"" + at.getName() + "\"");
                }
                
                if (tr.unsupported > 0)
                {
                    mtr.unsupported += tr.unsupported;
                }
            }
            else
            {
                // A null result counts as ignored, and the check below then prints no line for
                // that test.
                mtr.ignored += 1;
            }
            
            if (tr != null)
            {
                msg = tr.format(at.getName(), LeadSpaces, LineWidth);
                System.out.println(msg);
            }
        }
        
        if (sep != null)
        {
            System.out.println(sep);
        }
        
        msg = mtr.toString();
        System.out.println(msg);

        return mtr;
    }
    
}
// -----------------------------------------------------------------------------
