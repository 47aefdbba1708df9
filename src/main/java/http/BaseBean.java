/*
 * Empty serializable base type with a public no-argument constructor.
 */
package http;

import java.io.Serializable;

public class BaseBean implements Serializable {


    public BaseBean() {
    }


}
