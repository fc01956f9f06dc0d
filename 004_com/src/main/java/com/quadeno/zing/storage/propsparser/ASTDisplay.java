package com.quadeno.zing.storage.propsparser;

import com.quadeno.zing.storage.propsparser.analysis.DepthFirstAdapter;
import com.quadeno.zing.storage.propsparser.node.Node;
import com.quadeno.zing.storage.propsparser.node.Token;

/**
 * Prints the parse tree, one node a line, indented by depth: productions by class name, tokens by
 * class name and text.
 */
public class ASTDisplay extends DepthFirstAdapter {

    /**
     * The root prints at depth 0, and each level adds two spaces.
     */
    private int depth = 0;

    private void print(String line) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; ++i) {
            sb.append("  ");
        }
        System.out.println(sb.append(line).toString());
    }

    @Override
    public void defaultIn(Node node) {
        print(node.getClass().getSimpleName());
        // Depth rises after the node's own line, so its children print one level deeper.
        ++depth;
    }

    @Override
    public void defaultOut(Node node) {
        --depth;
    }

    @Override
    public void defaultCase(Node node) {
        // Tokens leave depth unchanged. The cast throws ClassCastException if a node that is not a
        // token reaches this method.
        print(node.getClass().getSimpleName() + ":" + ((Token) node).getText());
    }
}
