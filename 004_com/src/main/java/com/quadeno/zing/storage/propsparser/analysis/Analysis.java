/*
 * Visitor contract for the props syntax tree, with one case method per tree node type and one per
 * token kind. The tree node types are Start, ATable, ASection, ADatarow and the value expressions;
 * the token kinds include EOF and InvalidToken. A node's apply casts the Switch it receives to
 * Analysis and calls its own case method, as TDeletedLiteral and TNullLiteral do. Any visitor
 * handed to those nodes must therefore implement this interface, or the cast fails with a
 * ClassCastException. The getIn/setIn and getOut/setOut pairs let an analysis attach an input
 * value and an output value to any node.
 */
package com.quadeno.zing.storage.propsparser.analysis;

import com.quadeno.zing.storage.propsparser.node.ADatarow;
import com.quadeno.zing.storage.propsparser.node.ADeletedValuexpr;
import com.quadeno.zing.storage.propsparser.node.ANullValuexpr;
import com.quadeno.zing.storage.propsparser.node.ASection;
import com.quadeno.zing.storage.propsparser.node.AStringValuexpr;
import com.quadeno.zing.storage.propsparser.node.ATable;
import com.quadeno.zing.storage.propsparser.node.AValuexpr;
import com.quadeno.zing.storage.propsparser.node.EOF;
import com.quadeno.zing.storage.propsparser.node.InvalidToken;
import com.quadeno.zing.storage.propsparser.node.Node;
import com.quadeno.zing.storage.propsparser.node.Start;
import com.quadeno.zing.storage.propsparser.node.Switch;
import com.quadeno.zing.storage.propsparser.node.TBlank;
import com.quadeno.zing.storage.propsparser.node.TComment;
import com.quadeno.zing.storage.propsparser.node.TData;
import com.quadeno.zing.storage.propsparser.node.TDataType;
import com.quadeno.zing.storage.propsparser.node.TDeletedLiteral;
import com.quadeno.zing.storage.propsparser.node.TEol;
import com.quadeno.zing.storage.propsparser.node.TEq;
import com.quadeno.zing.storage.propsparser.node.TGt;
import com.quadeno.zing.storage.propsparser.node.TLBkt;
import com.quadeno.zing.storage.propsparser.node.TLPar;
import com.quadeno.zing.storage.propsparser.node.TLt;
import com.quadeno.zing.storage.propsparser.node.TNullLiteral;
import com.quadeno.zing.storage.propsparser.node.TRBkt;
import com.quadeno.zing.storage.propsparser.node.TRPar;
import com.quadeno.zing.storage.propsparser.node.TStringLiteral;

public interface Analysis extends Switch {

    /**
     * In and out slots are keyed by node, so one visit can leave data that a later visit of the
     * same node reads back.
     */
    public Object getIn(Node node);

    public void setIn(Node node, Object obj);

    public Object getOut(Node node);

    public void setOut(Node node, Object obj);

    /**
     * Cases for the tree nodes built by the parser; the T-prefixed cases further down are for
     * tokens.
     */
    public void caseStart(Start node);

    public void caseATable(ATable node);

    public void caseASection(ASection node);

    public void caseAValuexpr(AValuexpr node);

    public void caseAStringValuexpr(AStringValuexpr node);

    public void caseANullValuexpr(ANullValuexpr node);

    public void caseADeletedValuexpr(ADeletedValuexpr node);

    public void caseADatarow(ADatarow node);

    public void caseTComment(TComment node);

    public void caseTBlank(TBlank node);

    public void caseTEol(TEol node);

    public void caseTLPar(TLPar node);

    public void caseTRPar(TRPar node);

    public void caseTLBkt(TLBkt node);

    public void caseTRBkt(TRBkt node);

    public void caseTLt(TLt node);

    public void caseTGt(TGt node);

    public void caseTEq(TEq node);

    public void caseTNullLiteral(TNullLiteral node);

    public void caseTDeletedLiteral(TDeletedLiteral node);

    public void caseTDataType(TDataType node);

    public void caseTData(TData node);

    public void caseTStringLiteral(TStringLiteral node);

    public void caseEOF(EOF node);

    public void caseInvalidToken(InvalidToken node);
}
