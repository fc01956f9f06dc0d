/*
 * Token for the deleted literal, whose text is fixed as "deleted". The constructors set the text
 * through super.setText because this class's setText always throws. For the same reason, clone
 * needs to copy only the line and position, and apply dispatches to caseTDeletedLiteral.
 */
package com.quadeno.zing.storage.propsparser.node;

import com.quadeno.zing.storage.propsparser.analysis.Analysis;

public final class TDeletedLiteral extends Token {

    public TDeletedLiteral() {
        super.setText("deleted");
    }

    public TDeletedLiteral(int line, int pos) {
        super.setText("deleted");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone() {
        return new TDeletedLiteral(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw) {
        ((Analysis) sw).caseTDeletedLiteral(this);
    }

    @Override
    public void setText(String text) {
        throw new RuntimeException("Cannot change TDeletedLiteral text.");
    }
}
