/*
 * Token for the null literal, whose text is fixed as "null". The constructors bypass the throwing
 * setText override by calling super.setText. apply casts the Switch to Analysis, so a switch that
 * is not an Analysis raises a ClassCastException.
 */
package com.quadeno.zing.storage.propsparser.node;

import com.quadeno.zing.storage.propsparser.analysis.Analysis;

public final class TNullLiteral extends Token {

    public TNullLiteral() {
        super.setText("null");
    }

    public TNullLiteral(int line, int pos) {
        super.setText("null");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone() {
        return new TNullLiteral(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseTNullLiteral(this);
    }

    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TNullLiteral text.");
    }
}
