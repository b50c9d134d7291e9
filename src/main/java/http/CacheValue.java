/*
 * Declares a serializable value exposing a key, a display name and a default flag.
 */
package http;

public interface CacheValue extends Serializable{

	Object getValueKey();
	
	String getValueName();
	
	boolean isDefaultValue();
}
