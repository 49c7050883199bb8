/*
 * Loads a page of leaderboards selected by offset and count, which go unchanged to RawData, and
 * stores the parsed collection in leaderboards. Both fields are read when execute runs. Any
 * exception while parsing the reply is reported as failure, the same as a failed request.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Leaderboard;

import org.json.JSONObject;

public class GetLeaderboardsByPage extends Operation {

    public int offset;
    public int count;
    public ResourceFactory<Leaderboard> leaderboards;

    @Override
    public void execute() {
        RawData.getLeaderboards(offset, count, new OnRawDataListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    leaderboards = new ResourceFactory<>(Leaderboard.class, new JSONObject(response));
                    callObserversOnSuccess();
                } catch (Exception e) {
                    callObserversOnFailure();
                }
            }

            @Override
            public void onFailure(String response) {
                callObserversOnFailure();
            }
        });
    }
}
