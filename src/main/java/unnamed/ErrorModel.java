/*
 * Carries an error code and message as strings; toString prints both on one line.
 */
package unnamed;

public final class ErrorModel {

    public String code;

    public String message;

    @Override
    public String toString() {
        return "ErrorModel{" +
                "code=" + code +
                ",message=" + message +
                "}";
    }
}
