package org.rensatix.tools;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

/** The outline's hidden root; its children are the claims. */
public class CustomerRootNode extends AbstractNode {

    public CustomerRootNode(Children children, String name) {
        super(children);
        setName(name);
    }
}
