// Stand-in for the CA (certificate) service's login answer: the signed challenge's certificate number.
package unnamed;

public class CaCertResult {
    private final String caNumber;

    public CaCertResult(String caNumber) {
        this.caNumber = caNumber;
    }

    public String getCaNumber() {
        return caNumber;
    }
}
