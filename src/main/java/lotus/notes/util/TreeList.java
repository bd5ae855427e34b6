package lotus.notes.util;

import java.util.Vector;

/**
 * TreeList.java, util
 * list of outline entries at one level of a tree
 */
public class TreeList extends Vector {
}
