/*
 * Fixed names for analytics events: EventAction lists the tapped controls and actions, and
 * EventCategory lists the screens where they happen.
 */
package com.garnera.syfyb;

public final class GoogleAnalyticsConst {
	
	 public enum EventAction {
		 PUSH_NOTI_CLICK,Menu_Btn, EN_Btn, Length, Progress, Time, Vocab,Play,
		 Menu_home,Menu_gameRules,Menu_settings,Menu_share,Menu_contactUs,Skip_Btn,Shuffle_Btn,
		 Hint_Btn, Clear_Btn, PlayTraingle_Btn, ThreeBar_Btn, Play_Again,Linear_Btn,Menu_Tutorial,Grid_Btn,Menu_leaderboard, Menu_achievement, Menu_most_word
	};

	
	 public enum EventCategory {
		 MENU_START_FROM_NOTI,Dash_Board,Game_Board,Game_Over,Settings,Dictionary,Leaderboard
	};
	

}
