/*
 * Fetches one leaderboard by id through RawData and keeps the first resource parsed from the JSON
 * reply in the public leaderboard field. leaderboardId must be set before execute. Any exception
 * while parsing or taking the first item is reported as failure, just like a failed request.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Leaderboard;

import org.json.JSONObject;

public class GetLeaderboard extends Operation {

    public String leaderboardId;
    public Leaderboard leaderboard;

    @Override
    public void execute() {
        RawData.getLeaderboard(leaderboardId, new OnRawDataListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    leaderboard = new ResourceFactory<>(Leaderboard.class, new JSONObject(response)).get(0);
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
