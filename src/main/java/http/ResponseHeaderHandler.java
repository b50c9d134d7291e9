/*
 * Declares a single callback that takes a raw list of response headers.
 */
package http;

import java.util.List;

public interface ResponseHeaderHandler {
	void handleHeader(@SuppressWarnings("rawtypes") List headers);
}
