/*
 * Requests a page of scores for one leaderboard and keeps the whole parsed collection in
 * leaderboardScores. The public fields leaderboardId, offset, count and scoreType are passed
 * unchanged to RawData, so they must be set before execute.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.LeaderboardScore;

import org.json.JSONObject;

public class GetLeaderboardScores extends Operation {

    public String leaderboardId;
    public int offset;
    public int count;
    public int scoreType;
    public ResourceFactory<LeaderboardScore> leaderboardScores;

    @Override
    public void execute() {
        RawData.getLeaderboardScores(leaderboardId, offset, count, scoreType, new OnRawDataListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Any exception while parsing the JSON reply is reported as failure, the same
                    // as a failed request.
                    leaderboardScores = new ResourceFactory<>(LeaderboardScore.class, new JSONObject(response));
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
