package lotus.notes.components;

import java.util.EventListener;

/**
 * StateChangeListener.java, components
 * listener for line clicks
 */
public interface StateChangeListener extends EventListener {

	public void stateChanged(StateChangeEvent e);
}
