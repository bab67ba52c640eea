/*
 * Fills each dashboard list row with one word-length level: its percentage, word counts, a time
 * label and a progress bar, with every size scaled from a 320x480 baseline to the screen size.
 * Tapping a row's start area either launches GameBoard with that row's word length and total
 * words, or asks whether to restart the level when it is already at 100%. The start handler sets
 * wordLength and totalWords, and playAgainDialog reads them afterwards. The static context,
 * inflater, screen sizes and click flag are shared by every instance, so the two-int constructor
 * must have run before rows are sized.
 */
package com.garnera.syfyb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class CustomAdapter extends BaseAdapter implements View.OnClickListener
{

	private Activity activity;
	private ArrayList<ListModel> data;
	private static LayoutInflater inflater = null;
	public Resources res;
	ListModel tempValues = null;

	/**
	 * Scales a width from the 320-pixel baseline. For example, 150 on a 720-wide screen gives 337.
	 * A result of 0 becomes 1, and it always is 0 while DEVICE_SCREEN_WIDTH is still 0.
	 */
	public int getHorizontalRatio(int pt)
	{
		int ptm = (int) (pt / 320.0 * DEVICE_SCREEN_WIDTH);

		if (ptm == 0)
		{
			ptm = 1;
		}
		return ptm;
	}

	/**
	 * Same scaling as getHorizontalRatio, but against a 480-pixel baseline height.
	 */
	public int getVerticalRatio(int pt)
	{
		int ptm = (int) (pt / 480.0 * DEVICE_SCREEN_HEIGHT);

		if (ptm == 0)
		{
			ptm = 1;
		}
		return ptm;
	}

	/**
	 * Same scaling as getHorizontalRatio, kept as a float so text sizes in pixels keep their
	 * fraction.
	 */
	public float getTextRatio(int pt)
	{
		float ptm = (float) (pt / 320.0 * DEVICE_SCREEN_WIDTH);
		if (ptm == 0)
		{
			ptm = 1;
		}
		return ptm;
	}

	public CustomAdapter(Activity a, ArrayList<ListModel> d, Resources resLocal, ListView listView, Context context)
	{
		/********** Take passed values **********/
		activity = a;
		this.data = d;
		this.res = resLocal;
		mListView = listView;
		// The context is stored in a static field, so the most recently built adapter's context is
		// the one every playAgainDialog uses.
		CustomAdapter.context = context;

		/***********  Layout inflator to call external xml layout () **********/
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount()
	{
		// An empty list still reports one row, so a single unfilled row is shown, since getView
		// skips data binding when data is empty.
		return (data.size() <= 0) ? 1 : data.size();
	}

	public Object getItem(int position)
	{
		// The position itself is returned instead of the ListModel, so callers must index data
		// themselves.
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public int getItemViewType(int position)
	{
		return 0;
	}

	protected ListView mListView;
	int wordLength;
	int totalWords;
	static Context context;

	/**
	 * This BaseActivity instance is never started. It only serves the analytics calls.
	 */
	private BaseActivity b_activity = new BaseActivity();

	// Static values
	public static int DEVICE_SCREEN_WIDTH;
	public static int DEVICE_SCREEN_HEIGHT;

	/**
	 * Sets only the shared static screen size. This instance leaves data, inflater and mListView
	 * unset, so it cannot back a ListView.
	 */
	public CustomAdapter(int DEVICE_SCREEN_WIDTH, int DEVICE_SCREEN_HEIGHT)
	{
		CustomAdapter.DEVICE_SCREEN_WIDTH = DEVICE_SCREEN_WIDTH;
		CustomAdapter.DEVICE_SCREEN_HEIGHT = DEVICE_SCREEN_HEIGHT;

	}

	int mProgressStatus = 0;

	/******** Depends upon data size called for each row , Create each ListView row *******/
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		// On a recycled row, the holder stored in its tag is reused, so the listeners below are
		// attached only when a row is first inflated.
		ViewHolder holder;

		View vi = convertView;

		if (convertView == null)
		{
			/****** Inflate row.xml file for each row *******/
			vi = inflater.inflate(R.layout.row, null);

			/****** View Holder Object to contain row.xml file elements ******/
			holder = new ViewHolder();
			holder.relativeLayout_1 = (RelativeLayout) vi.findViewById(R.id.relativeLayout_1);
			holder.linearLay = (LinearLayout) vi.findViewById(R.id.linearLay);
			holder.linearProgress = (LinearLayout) vi.findViewById(R.id.linearProgress);
			holder.linearVocab = (LinearLayout) vi.findViewById(R.id.linearVocab);
			holder.linearTime = (LinearLayout) vi.findViewById(R.id.linearTime);
			holder.progressBar1 = (ProgressBar) vi.findViewById(R.id.progressBar);
			holder.textLength = (TextView) vi.findViewById(R.id.ivImage);
			holder.textPercentage = (TextView) vi.findViewById(R.id.textPercentage);
			holder.textWords = (TextView) vi.findViewById(R.id.textWords);
			holder.textWords1 = (TextView) vi.findViewById(R.id.textWords_1);
			holder.textWords2 = (TextView) vi.findViewById(R.id.textWords_2);
			holder.textWords3 = (TextView) vi.findViewById(R.id.textWords_3);
			holder.textTime = (TextView) vi.findViewById(R.id.timeImage);
			holder.startButton = (TextView) vi.findViewById(R.id.startButton);
			holder.imageView2 = (ImageView) vi.findViewById(R.id.imageView2);
			holder.textPointer = (TextView) vi.findViewById(R.id.count);
			holder.textCompliment = (TextView) vi.findViewById(R.id.textCompliment);
			holder.linearstartButton = (LinearLayout) vi.findViewById(R.id.linearstartButton);

			Typeface custom_font2 = Typeface.createFromAsset(vi.getResources().getAssets(), "fonts/DESYREL.ttf");
			holder.textLength.setTypeface(custom_font2);
			Typeface custom_font1 = Typeface.createFromAsset(vi.getResources().getAssets(), "fonts/VarelaRound-Regular.ttf");
			holder.textTime.setTypeface(custom_font1);
			holder.textPointer.setTypeface(custom_font1);
			holder.textCompliment.setTypeface(custom_font1);
			holder.textPercentage.setTypeface(custom_font1);
			// setting highlighter to activate onClick
			mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			// The vocab icon opens the description dialog, closes the tooltip and logs an
			// analytics event.
			holder.imageView2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					MainActivity.descriptionDialog(R.string.VocabInfo);
					MainActivity.closeTooltip();
					b_activity.setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Vocab.name() + "_" + BaseActivity.version, GoogleAnalyticsConst.EventCategory.Dash_Board.name() + "_" + BaseActivity.version);

				}
			});
			final ViewHolder holder1 = holder;
			// Taps on the wider start area are forwarded to the start button, so both run the same
			// handler.
			holder.linearstartButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					holder1.startButton.performClick();
				}
			});
			holder.startButton.setOnClickListener(new View.OnClickListener()
			{
				// This per-row flag ignores a second click while one is being handled. It is reset
				// at the end of the same call.
				boolean processClick = true;

				@Override
				public void onClick(View v)
				{

					if (processClick)
					{
						processClick = false;
						mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
						// The row is looked up at click time because recycled views move between
						// positions. Row 0 means 3-letter words, row 1 means 4-letter words, and
						// so on.
						int position = mListView.getPositionForView((View) v.getParent());
						wordLength = position + 3;

						String x = data.get(position).getTextPercentage();
						totalWords = Integer.parseInt(data.get(position).getTextWords2());
						// The percentage is compared as the string "100", so a completed level
						// asks to restart instead of opening the board.
						if (x.equals("100"))
						{
							playAgainDialog();

						}
						else
						{
							// The static flag blocks a second launch from any adapter while this
							// one is starting GameBoard. It is cleared again in the same call.
							if (!checkPlayBtnClick)
							{
								checkPlayBtnClick = true;
								ListModel tempValues = data.get(position);
								totalWords = Integer.parseInt(tempValues.getTextWords2());

								Intent gameBoard = new Intent(parent.getContext(), GameBoard.class);
								gameBoard.putExtra("wordLength", wordLength);
								gameBoard.putExtra("totalWords", totalWords);
								parent.getContext().startActivity(gameBoard);
								activity.overridePendingTransition(R.anim.slideinfromright, R.anim.slideouttoleft);
								b_activity.setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Play_Again.name() + wordLength + "_" + BaseActivity.version, GoogleAnalyticsConst.EventCategory.Dash_Board.name()
										+ "_" + BaseActivity.version);
								checkPlayBtnClick = false;
							}

						}
						processClick = true;
					}

				}
			});

			/************  Store holder in the row view's tag ************/
			vi.setTag(holder);
		}
		else
			holder = (ViewHolder) vi.getTag();

		// With an empty list, the row is returned as inflated, with no text or sizes applied.
		if (data.size() > 0)
		{

			/***** Get each Model object from Arraylist ********/
			tempValues = data.get(position);

			String takePercentvalue = tempValues.getTextPercentage();

			// The raw time is shown rounded up to minutes, hours or days. For example, 150 gives 2
			// with a remainder of 30, so "3m". 3600 reaches 60 minutes and shows "1h". 90000
			// reaches 25 hours and shows "1d". Any nonzero value up to 60 shows "1m".
			int time = Integer.parseInt(tempValues.getTextTime());
			String takeTime = "0";

			if (time <= 60 && time != 0)
			{
				time = 1;
				takeTime = String.valueOf(time);
				holder.textTime.setText("  " + takeTime + "m" + " ");
			}
			else if (time == 0)
			{
				takeTime = String.valueOf(time);
				holder.textTime.setText("  " + takeTime + "m" + " ");
			}
			else if (time > 60)
			{
				int time_rem = time % 60;
				int time_ = time / 60;
				if (time_ < 60 && time_rem == 0)
				{
					takeTime = String.valueOf(time_);
					if (time_ < 10)
						holder.textTime.setText("  " + takeTime + "m" + " ");
					else if (time_ >= 10)
						holder.textTime.setText(takeTime + "m");
				}
				else if (time_ < 60 && time_rem > 0)
				{
					// The number shown is time_+1, so the single-digit padding test uses 9 instead
					// of 10.
					takeTime = String.valueOf(time_ + 1);
					if (time_ < 9)
						holder.textTime.setText("  " + takeTime + "m" + " ");
					else if (time_ >= 9)
						holder.textTime.setText(takeTime + "m");
				}
				if (time_ >= 60)
				{
					int time_rem_hr = time_ % 60;
					time_ /= 60;
					if (time_ < 24 && time_rem_hr == 0)
					{
						takeTime = String.valueOf(time_);
						if (time_ < 10)
							holder.textTime.setText("  " + takeTime + "h" + "  ");
						else if (time_ >= 10)
							holder.textTime.setText(takeTime + "h");
					}
					else if (time_ < 24 && time_rem_hr > 0)
					{
						takeTime = String.valueOf(time_ + 1);
						if (time_ < 9)
							holder.textTime.setText("  " + takeTime + "h" + "  ");
						else if (time_ >= 9)
							holder.textTime.setText(takeTime + "h");
					}
					else if (time_ >= 24)
					{
						int time_d = time_ / 24;
						takeTime = String.valueOf(time_d);
						if (time_d < 10)
							holder.textTime.setText("  " + takeTime + "d" + "  ");
						else
							holder.textTime.setText(takeTime + "d");
					}
				}
			}

			// At 100% the text gains "AWESOME" and "words!". Otherwise it shows the plain
			// percentage.
			if (takePercentvalue.equals("100"))
			{
				holder.textPercentage.setText(takePercentvalue + "%" + " " + "AWESOME");
				holder.textWords.setText(tempValues.getTextWords() + " " + tempValues.getTextWords1() + " " + tempValues.getTextWords2() + " "
						+ tempValues.getTextWords3() + "words!");
			}
			else
			{
				holder.textPercentage.setText(takePercentvalue + "%");
				holder.textWords.setText(tempValues.getTextWords() + " " + tempValues.getTextWords1() + " " + tempValues.getTextWords2() + " "
						+ tempValues.getTextWords3() + "words");
			}
			holder.textLength.setText(tempValues.getTextLength());
			holder.textWords1.setText(tempValues.getTextWords1());
			holder.textWords2.setText(tempValues.getTextWords2());
			holder.textPointer.setText(tempValues.getTextPointer());
			
			// All row sizes, margins, paddings and text sizes are recomputed on every bind from
			// the baseline values, using the ratio helpers.
			holder.relativeLayout_1.getLayoutParams().height = getVerticalRatio(40);
			
			RelativeLayout.LayoutParams lineartime = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lineartime.setMargins(getHorizontalRatio(150), 0, 0, 0);

			holder.linearTime.setLayoutParams(lineartime);

			holder.linearTime.getLayoutParams().width = getHorizontalRatio(40);
			holder.linearLay.getLayoutParams().width = getHorizontalRatio(50);
			LinearLayout.LayoutParams linearProgress = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linearProgress.setMargins(getHorizontalRatio(20), getVerticalRatio(15), 0, 0);

			holder.progressBar1.setLayoutParams(linearProgress);

			holder.progressBar1.getLayoutParams().width = getHorizontalRatio(70);

			holder.progressBar1.getLayoutParams().height = getVerticalRatio(2);
			holder.textLength.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(25));

			holder.textLength.setPadding(getHorizontalRatio(22), 0, 0, 0);

			 holder.textPercentage.setPadding(getHorizontalRatio(20), getVerticalRatio(6), 0, 0);
			 holder.textWords.setPadding(getHorizontalRatio(20), 0, 0, 0);
			 

			holder.textPercentage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(8));
			holder.textWords.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(8));

			holder.textWords3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(8));

			holder.textTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(15));
			holder.textPointer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextRatio(10));

			holder.textTime.setPadding(getHorizontalRatio(7), getVerticalRatio(7), 0, 0);
			LinearLayout.LayoutParams linearVocab = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linearVocab.setMargins(getHorizontalRatio(15), getVerticalRatio(7), 0, 0);

			 holder.imageView2.setLayoutParams(linearVocab);

			 holder.imageView2.getLayoutParams().width=getHorizontalRatio(32);
			 holder.imageView2.getLayoutParams().height =getVerticalRatio(25);

			 holder.textPointer.setPadding(getHorizontalRatio(20), getVerticalRatio(12), 0, 0);

			LinearLayout.LayoutParams linearPlay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			linearPlay.setMargins(0, getVerticalRatio(8), getHorizontalRatio(11), 0);
			 holder.startButton.setLayoutParams(linearPlay);

			holder.startButton.getLayoutParams().width = getHorizontalRatio(55);
			holder.startButton.getLayoutParams().height = getVerticalRatio(15);

			// The percentage string must be a plain integer, or parseInt throws. The same value is
			// shown in text and drives the progress bar.
			mProgressStatus = Integer.parseInt(tempValues.getTextPercentage());
			holder.progressBar1.setProgress(mProgressStatus);

			holder.progressBar1.setProgressDrawable(res.getDrawable(R.drawable.greenprogressbar));

		}

		return vi;
	}

	@Override
	public void onClick(View v)
	{
		// This only logs. Row taps are handled by the listeners set in getView.
		Log.v("CustomAdapter", "=====Row button clicked");
	}

	/********* Create a holder Class to contain inflated xml file elements *********/
	public static class ViewHolder
	{

		public TextView textWords, textWords1, textWords2, textWords3, textPercentage, textTime;
		public TextView textPointer, textCompliment;
		public TextView textLength; // ivImage
		public TextView startButton;
		public ProgressBar progressBar1;
		public ImageView imageView2;
		public LinearLayout linearLay, linearProgress, linearstartButton, linearVocab, linearTime;
		public RelativeLayout relativeLayout_1;

	}

	/**
	 * Yes restarts the level for the wordLength set by the last start click and saves stats. A
	 * thrown IOException or JSONException is only logged, and GameBoard is still started. No just
	 * closes the dialog.
	 */
	public void playAgainDialog()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		// Setting Dialog Title
		alertDialog.setTitle("Confirmation!");
		// Setting Dialog Message
		alertDialog.setMessage("Do you want to play again?");
		alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				SpeedWords speedWords = new SpeedWords();
				try
				{
					speedWords.restartLevel(context, wordLength);
					speedWords.put_stats(context);
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
				catch (JSONException e1)
				{
					e1.printStackTrace();
				}
				speedWords.clearData();
				Intent gameBoard = new Intent(context, GameBoard.class);
				gameBoard.putExtra("wordLength", wordLength);
				gameBoard.putExtra("totalWords", totalWords);
				// NEW_TASK lets startActivity run from the stored context even if it is not an
				// Activity, and CLEAR_TASK removes the existing task's activities before GameBoard
				// starts.
				gameBoard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				context.startActivity(gameBoard);
				activity.overridePendingTransition(R.anim.slideinfromright, R.anim.slideouttoleft);
				b_activity.setGoogleActionAnalytics(GoogleAnalyticsConst.EventAction.Play_Again.name() + wordLength + "_" + BaseActivity.version, GoogleAnalyticsConst.EventCategory.Dash_Board.name() + "_"
						+ BaseActivity.version);
			}
		});
		alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * This flag is static, so it is shared across all adapter instances and rows. It is a Boolean
	 * object, compared after auto-unboxing.
	 */
	public static Boolean checkPlayBtnClick = false;
}
