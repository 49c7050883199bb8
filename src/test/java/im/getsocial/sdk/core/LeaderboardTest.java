/*
 * Tests leaderboards against boards registered once with the harness backend before any test runs.
 * Scores are submitted as two users to check ranks, the world, others and following lists, and the
 * current score. Boards are also fetched by id, by id list and by page, and an unknown id is
 * checked to fail. SDK state carries across tests in this class, so the boards and scores are
 * shared.
 */
package im.getsocial.sdk.core;

import im.getsocial.sdk.core.resources.Leaderboard;
import im.getsocial.sdk.core.resources.LeaderboardScore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    /**
     * Runs once before the SDK starts; the last flag differs between the boards, and "laps" is
     * later checked to have ascending direction.
     */
    @BeforeClass
    public static void leaderboards() {
        SdkHarness.BACKEND.addLeaderboard(SdkHarness.KEY, "highscores", "High scores", true);
        SdkHarness.BACKEND.addLeaderboard(SdkHarness.KEY, "laps", "Fastest laps", false);
    }

    @Test
    public void submittedScoresAreRankedAndListed() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("runner-1", "Runner One");
        // runner-1's 100 is the first score, so it ranks 1.
        assertEquals(1, (int) submit(getSocial, "highscores", 100));
        String runnerOne = getSocial.getLoggedInUser().getGuid();

        SdkHarness.login("runner-2", "Runner Two");
        // runner-2's 50 ranks below the 100, then 300 takes rank 1.
        assertEquals(2, (int) submit(getSocial, "highscores", 50));
        assertEquals(1, (int) submit(getSocial, "highscores", 300));

        SdkHarness.Result<List<LeaderboardScore>> world = new SdkHarness.Result<>();
        getSocial.getLeaderboardScores("highscores", 0, 10, GetSocial.SCORE_TYPE_WORLD, world);
        List<LeaderboardScore> scores = world.get();
        // Only two entries remain, one for each user: runner-2's 300 first, then runner-1's 100;
        // runner-2's 50 is not listed separately.
        assertEquals(2, scores.size());
        assertEquals(300, scores.get(0).getValue());
        assertEquals(runnerOne, scores.get(1).getUser().getGuid());

        SdkHarness.Result<List<LeaderboardScore>> others = new SdkHarness.Result<>();
        // With runner-2 logged in, the others list starts with runner-1.
        getSocial.getLeaderboardScores("highscores", 0, 10, GetSocial.SCORE_TYPE_OTHERS, others);
        assertEquals(runnerOne, others.get().get(0).getUser().getGuid());

        SdkHarness.Result<List<LeaderboardScore>> following = new SdkHarness.Result<>();
        getSocial.getLeaderboardScores("highscores", 0, 10, GetSocial.SCORE_TYPE_FOLLOWING, following);
        // The following list is expected to hold exactly one score.
        assertEquals(1, following.get().size());

        SdkHarness.Result<Leaderboard> one = new SdkHarness.Result<>();
        getSocial.getLeaderboard("highscores", one);
        // The current score matches the logged-in runner-2's best of 300.
        assertEquals(300, one.get().getCurrentScore().getValue());
    }

    @Test
    public void leaderboardsAreListedByIdAndByPage() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.Result<Leaderboard> one = new SdkHarness.Result<>();
        getSocial.getLeaderboard("laps", one);
        assertEquals("Fastest laps", one.get().getLeaderboardMetaData().getName());
        assertEquals(GetSocial.LEADERBOARD_DIRECTION_ASC, one.get().getLeaderboardMetaData().getDirection());

        SdkHarness.Result<List<Leaderboard>> byIds = new SdkHarness.Result<>();
        getSocial.getLeaderboards(Arrays.asList("laps", "highscores"), byIds);
        assertEquals(2, byIds.get().size());

        SdkHarness.Result<List<Leaderboard>> page = new SdkHarness.Result<>();
        // The paged call must return exactly one board that has an id.
        getSocial.getLeaderboards(1, 1, page);
        assertEquals(1, page.get().size());
        assertNotNull(page.get().get(0).getLeaderboardMetaData().getLeaderboardId());
    }

    @Test
    public void unknownLeaderboardFails() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.Result<Leaderboard> unknown = new SdkHarness.Result<>();
        getSocial.getLeaderboard("no-such-board", unknown);
        // The unknown id must reach the callback as a failure, not as a board.
        unknown.failure();
    }

    /**
     * Blocks on the Result until the submit callback delivers the rank, then returns it.
     */
    private static Integer submit(GetSocial getSocial, String leaderboard, int score) {
        SdkHarness.Result<Integer> rank = new SdkHarness.Result<>();
        getSocial.submitLeaderboardScore(leaderboard, score, rank);
        return rank.get();
    }
}
