/*
 * Visitor that turns a token's type into a small integer. Applying it to a token runs the matching
 * case, which stores that token's number in index, and the caller then reads index. The thirteen
 * numbers run from 0 for TLPar to 12 for EOF; for example, a TEq leaves 6. TComment, TBlank, TEol
 * and InvalidToken have no case here, so their outcome is whatever AnalysisAdapter does.
 */
package com.quadeno.zing.storage.propsparser.parser;

import com.quadeno.zing.storage.propsparser.analysis.AnalysisAdapter;
import com.quadeno.zing.storage.propsparser.node.EOF;
import com.quadeno.zing.storage.propsparser.node.TData;
import com.quadeno.zing.storage.propsparser.node.TDataType;
import com.quadeno.zing.storage.propsparser.node.TDeletedLiteral;
import com.quadeno.zing.storage.propsparser.node.TEq;
import com.quadeno.zing.storage.propsparser.node.TGt;
import com.quadeno.zing.storage.propsparser.node.TLBkt;
import com.quadeno.zing.storage.propsparser.node.TLPar;
import com.quadeno.zing.storage.propsparser.node.TLt;
import com.quadeno.zing.storage.propsparser.node.TNullLiteral;
import com.quadeno.zing.storage.propsparser.node.TRBkt;
import com.quadeno.zing.storage.propsparser.node.TRPar;
import com.quadeno.zing.storage.propsparser.node.TStringLiteral;

class TokenIndex extends AnalysisAdapter {

    /**
     * The value is not reset between uses, so it keeps the last stored number until the next token
     * with a case here overwrites it.
     */
    int index;

    @Override
    public void caseTLPar(TLPar node) {
        index = 0;
    }

    @Override
    public void caseTRPar(TRPar node) {
        index = 1;
    }

    @Override
    public void caseTLBkt(TLBkt node) {
        index = 2;
    }

    @Override
    public void caseTRBkt(TRBkt node) {
        index = 3;
    }

    @Override
    public void caseTLt(TLt node) {
        index = 4;
    }

    @Override
    public void caseTGt(TGt node) {
        index = 5;
    }

    @Override
    public void caseTEq(TEq node) {
        index = 6;
    }

    @Override
    public void caseTNullLiteral(TNullLiteral node) {
        index = 7;
    }

    @Override
    public void caseTDeletedLiteral(TDeletedLiteral node) {
        index = 8;
    }

    @Override
    public void caseTDataType(TDataType node) {
        index = 9;
    }

    @Override
    public void caseTData(TData node) {
        index = 10;
    }

    @Override
    public void caseTStringLiteral(TStringLiteral node) {
        index = 11;
    }

    @Override
    public void caseEOF(EOF node) {
        index = 12;
    }
}
