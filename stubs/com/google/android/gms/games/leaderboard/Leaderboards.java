// Stand-in for Google Play Games (a sign-in service, not served by any registry): keeps each
// leaderboard's submitted score and opens an intent that carries it.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public final Map<String, Long> scores = new HashMap<>();

    public static class SubmitScoreResult {
        public Status getStatus() {
            // Always success here.
            return new Status(0);
        }
    }

    public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
        // Overwrites any earlier score, even a better one, while the library keeps the player's
        // best.
        scores.put(leaderboardId, score);
        return new PendingResult<>(new SubmitScoreResult());
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        return new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboard", leaderboardId)
                .putExtra("score", scores.get(leaderboardId));
    }
}
