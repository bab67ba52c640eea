// Stand-in for Google Play Games (a sign-in service, not served by any registry): achievements
// and leaderboards kept in memory.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Games {
    public static final Object API = new Object();
    public static final Object SCOPE_GAMES = new Object();
    public static final AchievementsApi Achievements = new AchievementsApi();
    public static final Leaderboards Leaderboards = new Leaderboards();

    public static class AchievementsApi {
        public final Set<String> unlocked = new LinkedHashSet<>();

        /**
         * The client isn't checked here, while the library needs it connected.
         */
        public void unlock(GoogleApiClient client, String id) {
            unlocked.add(id);
        }
    }
}
