/*
 * Combines a leaderboard's metadata with the current user's score. Each is parsed through a
 * ResourceFactory, so both are the shared instances for their uris.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resource.ResourceFactory;

import org.json.JSONObject;

public class Leaderboard extends Resource {

    private LeaderboardMetaData leaderboardMetaData;
    private LeaderboardScore currentScore;


    public LeaderboardMetaData getLeaderboardMetaData() {
        return leaderboardMetaData;
    }

    public LeaderboardScore getCurrentScore() {
        return currentScore;
    }

    @Override
    protected void parse(JSONObject dto) throws Exception {
        JSONObject leaderboardMetaData = dto.getJSONObject("leaderboard");

        // The nested object is a uri-and-data DTO, and get(0) is its single instance.
        this.leaderboardMetaData = new ResourceFactory<LeaderboardMetaData>(LeaderboardMetaData.class, leaderboardMetaData).get(0);

        JSONObject leaderboardCurrentScore = dto.getJSONObject("myScore");

        //checking if the current score is present or not.
        JSONObject scoreData = leaderboardCurrentScore.optJSONObject("data");
        // When myScore has no data object, currentScore is not reset. It keeps any earlier value,
        // or null on the first parse.
        if(scoreData != null){
            this.currentScore = new ResourceFactory<>(LeaderboardScore.class, dto.getJSONObject("myScore")).get(0);
        }
    }
}
