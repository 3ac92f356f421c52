// Stands in for AndroidX's font request callback: handed the result of a typeface request.
package handlers;

import support.FontResult;

public interface ResultHandler {

    void dispatchEvent(FontResult event);
}
