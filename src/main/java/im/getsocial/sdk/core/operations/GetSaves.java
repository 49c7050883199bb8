/*
 * Holds a notify flag, true by default, which setNotify changes.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.operation.Operation;

public class GetSaves extends Operation {

    public boolean notify = true;

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    @Override
    public void execute() {
    }
}
