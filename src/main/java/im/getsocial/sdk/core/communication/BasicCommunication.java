package im.getsocial.sdk.core.communication;

/**
 * A plain request to an absolute URL, with no API headers and no signing.
 */
public class BasicCommunication extends Communication {
    private final String url;

    public BasicCommunication(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    // Makes setMethod callable from other packages.
    @Override
    public void setMethod(Method method) {
        super.setMethod(method);
    }
}
