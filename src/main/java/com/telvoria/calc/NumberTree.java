/*
 * Named tree whose constructor creates its root node of type NumberTreeRootType, passing the tree
 * itself to that node; getLabel returns the name.
 */
package com.telvoria.calc;

public class NumberTree implements Labeled {
    private String name;
    private ExpressionNode root;

    public NumberTree(String name) {
        this.name = name;
        this.root = new ExpressionNode(ActionType.NumberTreeRootType, this);
    }

    @Override
    public String getLabel() {
        return name;
    }

    public ExpressionNode getRoot() {
        return this.root;
    }
}
