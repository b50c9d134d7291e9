/*
 * Marker interface that only extends java.io.Serializable under the http package.
 */
package http;

public interface  Serializable extends java.io.Serializable {

}
