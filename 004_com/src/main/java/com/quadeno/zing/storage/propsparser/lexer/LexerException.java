/*
 * Checked exception thrown by the lexer that carries the InvalidToken it was built with; getToken
 * returns that token.
 */
package com.quadeno.zing.storage.propsparser.lexer;

import com.quadeno.zing.storage.propsparser.node.InvalidToken;

public class LexerException extends Exception {

    private InvalidToken invalidToken;

    public LexerException(InvalidToken invalidToken, String message) {
        super(message);
        this.invalidToken = invalidToken;
    }

    public InvalidToken getToken() {
        return this.invalidToken;
    }
}
