package lotus.notes.components;

import java.util.EventObject;

/**
 * StateChangeEvent.java, components
 * sent when a line is clicked
 */
public class StateChangeEvent extends EventObject {

	public StateChangeEvent(Object source)
	{
		super(source);
	}
}
