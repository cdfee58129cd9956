/*
 * Builds a small floating popup of recording controls: a row of three quality buttons above a row
 * holding Start/Stop and Pause/Resume. Clicks go to separate package-private listener classes that
 * call the static SharePlusInterface facade. Recorder callbacks registered on the SharePlus
 * singleton update the same buttons. Both paths read and write the package-visible recording and
 * paused flags and the start and pause buttons, so those fields are the state shared between user
 * clicks and recorder events. The constructor creates the popup, and show and hide both use it.
 */
package net.qualeren.sdk.shareplus;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class ControlPanel {
	static final String TAG = ControlPanel.class.getName();
	
	/**
	 * Package-visible so the toggle and callback listeners can change their labels; assigned in
	 * buildLayout.
	 */
	Button startButton;
	Button pauseButton;
	
	/**
	 * True after a successful start until a stop; written both by RecordToggleClickListener and by
	 * the start and stop callbacks.
	 */
	boolean recording = false;
	/**
	 * Only acted on while recording is true, because PauseToggleClickListener checks recording
	 * first.
	 */
	boolean paused = false;
	
	private Button extraButton;
	
	private Button standardQualityButton;
	private Button highQualityButton;
	private Button ultraQualityButton;

	private LinearLayout rootLayout;
	private LinearLayout qualityRow;
	private LinearLayout controlRow;

	private Context context;
	private PopupWindow popupWindow;

	/**
	 * The listeners are created in field initializers, so they already exist when buildLayout
	 * attaches them from the constructor.
	 */
	private View.OnClickListener startClickListener = new RecordToggleClickListener(this);

	private View.OnClickListener pauseClickListener = new PauseToggleClickListener(this);
	private View.OnClickListener noOpClickListener= new NoOpClickListener(this);

	private OnClickListener standardQualityListener = new StandardQualityClickListener(this);

	private OnClickListener highQualityListener = new HighQualityClickListener(this);

	private OnClickListener ultraQualityListener = new UltraQualityClickListener(this);

	public ControlPanel(Context context) {
		this.context = context;
		
		// The layout is built first because the callbacks registered next dereference startButton
		// and pauseButton, which stay null until buildLayout runs.
		buildLayout();
		registerCallbacks();
	}
	
	private void registerCallbacks() {
		SharePlus.getInstance().setOnStartListener(new StartRecordUiListener(this));
		SharePlus.getInstance().setOnStopListener(new StopRecordUiListener(this));
		SharePlus.getInstance().setOnPauseListener(new PauseRecordUiListener(this));
		SharePlus.getInstance().setOnResumeListener(new ResumeRecordUiListener(this));
	}
	
	public void show() {
		// Places the popup against the right edge with a 10,10 offset.
		popupWindow.showAtLocation(rootLayout, Gravity.RIGHT, 10, 10);
		
		// Then moves the shown popup to x=0, y=0 and sizes it to 300 by 160 pixels.
		popupWindow.update(0, 0, 300, 160);
	}
	
	public void hide() {
		popupWindow.dismiss();
	}

	private void buildLayout() {
		popupWindow = new PopupWindow(context);

		rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setGravity(Gravity.CENTER);
		
		qualityRow = new LinearLayout(context);
		qualityRow.setOrientation(LinearLayout.HORIZONTAL);
		qualityRow.setGravity(Gravity.CENTER);

		controlRow = new LinearLayout(context);
		controlRow.setOrientation(LinearLayout.HORIZONTAL);
		controlRow.setGravity(Gravity.CENTER);
		
		// One WRAP_CONTENT params object is shared by all three quality buttons.
		LayoutParams wrapLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		standardQualityButton = new Button(context);
		standardQualityButton.setText("SVQ");
		standardQualityButton.setGravity(Gravity.CENTER);
		standardQualityButton.setOnClickListener(standardQualityListener);
		qualityRow.addView(standardQualityButton, wrapLayout);
		
		highQualityButton = new Button(context);
		highQualityButton.setText("HVQ");
		highQualityButton.setGravity(Gravity.CENTER);
		highQualityButton.setOnClickListener(highQualityListener);
		qualityRow.addView(highQualityButton, wrapLayout);

		ultraQualityButton = new Button(context);
		ultraQualityButton.setText("UVQ");
		ultraQualityButton.setGravity(Gravity.CENTER);
		ultraQualityButton.setOnClickListener(ultraQualityListener);
		qualityRow.addView(ultraQualityButton, wrapLayout);

		
		LayoutParams controlLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		startButton = new Button(context);
		startButton.setText("Start");
		startButton.setOnClickListener(startClickListener);
		startButton.setGravity(Gravity.CENTER);
		controlRow.addView(startButton, controlLayout);
		
		pauseButton = new Button(context);
		pauseButton.setText("Pause");
		pauseButton.setOnClickListener(pauseClickListener);
		pauseButton.setGravity(Gravity.CENTER);
		controlRow.addView(pauseButton, controlLayout);

		
		// The rows span the column's width, so their CENTER gravity centres the buttons
		// horizontally.
		LayoutParams fill = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		rootLayout.addView(qualityRow, fill);
		rootLayout.addView(controlRow, fill);  
		
		popupWindow.setContentView(rootLayout);

	}
	
}
