/*
 * Command-line run of the props lexer and parser over one fixed input file. It first prints every
 * token the lexer yields, then builds a fresh lexer on the same file, parses it into a Start tree,
 * and walks that tree with an ASTDisplay.
 */
package com.quadeno.zing.storage.propsparser;

import com.quadeno.zing.storage.propsparser.lexer.Lexer;
import com.quadeno.zing.storage.propsparser.lexer.LexerException;
import com.quadeno.zing.storage.propsparser.node.EOF;
import com.quadeno.zing.storage.propsparser.node.Start;
import com.quadeno.zing.storage.propsparser.node.Token;
import com.quadeno.zing.storage.propsparser.parser.Parser;
import com.quadeno.zing.storage.propsparser.parser.ParserException;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PushbackReader;

public class PropsParserTest {

    public static void traverseTokens(Lexer lexer) {
        try {
            Token tok;
            // The loop stops as soon as the lexer returns EOF, so EOF itself is never printed.
            // Each other token prints as its class name and its text.
            while (!((tok = lexer.next()) instanceof EOF)) {
                System.out.println(tok.getClass().getSimpleName() + ":" + tok.getText());
            }
        } catch (LexerException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static Lexer createLexer(String inputPath) {
        FileReader freader = null;
        try {
            freader = new FileReader(inputPath);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            // If the file cannot be opened, the stack trace is printed and the method returns null
            // instead of a lexer.
            return null;
        }
        PushbackReader pbreader = new PushbackReader(freader);
        return new Lexer(pbreader);
    }

    public static void main(String[] args) {
        String inputPath = "/data/temp/propsparser.test";
        traverseTokens(createLexer(inputPath));
        // A second lexer on a new reader is needed because the first pass read its reader through
        // to EOF.
        Lexer lexer = createLexer(inputPath);
        Parser parse = new Parser(lexer);
        Start startNode = null;
        try {
            startNode = parse.parse();
        } catch (ParserException ex) {
            ex.printStackTrace();
            // Each failure prints its trace and returns, so apply runs only on a tree that parsed.
            return;
        } catch (LexerException ex) {
            ex.printStackTrace();
            return;
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
        startNode.apply(new ASTDisplay());
        System.out.println("Exit.");
    }
}
