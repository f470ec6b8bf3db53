/*
 * Turns a list of claims into outline nodes. createKeys adds every claim as a key in one pass, and
 * createNodeForKey wraps each key in a ClaimsBeanNode whose properties come from the Claims
 * getters and setters by reflection.
 */
package org.rensatix.tools;

import demo.Claims;
import java.beans.IntrospectionException;
import java.util.List;
import org.openide.nodes.BeanNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

/** Makes one node per claim, in the list's order. */
public class ClaimsChildFactory extends ChildFactory<Claims> {

    /**
     * Held as given, not copied, so the keys reflect whatever the list holds when createKeys runs.
     */
    private final List<Claims> list;

    public ClaimsChildFactory(List<Claims> list) {
        this.list = list;
    }

    @Override
    protected boolean createKeys(List<Claims> toPopulate) {
        toPopulate.addAll(list);
        // True tells ChildFactory the key list is complete, so it makes no further createKeys
        // call.
        return true;
    }

    @Override
    protected Node createNodeForKey(Claims key) {
        try {
            return new ClaimsBeanNode(key);
        } catch (IntrospectionException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** A claim's node; its properties are the bean's, read by reflection. */
    public static class ClaimsBeanNode extends BeanNode<Claims> {

        public ClaimsBeanNode(Claims bean) throws IntrospectionException {
            super(bean);
        }

        public Claims getmyBean() {
            return getBean();
        }
    }
}
