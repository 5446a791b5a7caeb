/*
 * Runs a photo-text editor screen: a GLSurfaceView shows a background picture with an optional
 * android.media.effect filter, while canvas views above it carry the typed text and WordArtView
 * stickers. The UI-thread handlers onClick, buttonClicked, onBackPressed and onActivityResult
 * change shared fields such as effectType, glInitialized and backgroundBitmap, and call
 * requestRender. onDrawFrame, on the GL thread, reads those fields. It rebuilds the textures when
 * glInitialized is false, filters texture 0 into texture 1 and draws one of the two. Text styling
 * and the effect choice each keep a working value that previews live and a saved value; OK or
 * Finish commits the working value, and Cancel or Back restores the saved one. Stickers are
 * tracked in stickers and confirmedStickers, and the static backPressState tells onBackPressed
 * which panel to unwind; a repeated Back while exitPending is set leaves the activity.
 */
package com.alsavel.instatext.free;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.media.effect.EffectFactory;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.alsavel.instatext.free.adapter.DrawerAdapter;
import com.alsavel.instatext.free.adapter.FontListAdapter;
import com.alsavel.instatext.free.adapter.GlowListAdapter;
import com.alsavel.instatext.free.gl.GlRenderer;
import com.alsavel.instatext.free.gl.GlTextureHelper;
import com.alsavel.instatext.free.view.CanvasView;
import com.alsavel.instatext.free.view.CanvasViewDraw;
import com.alsavel.instatext.free.view.CircularImageView;
import com.alsavel.instatext.free.view.ColorPicker;
import com.alsavel.instatext.free.view.DeleteListener;
import com.alsavel.instatext.free.view.WordArtView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Acts as its own GLSurfaceView renderer, so onDrawFrame, onSurfaceChanged and onSurfaceCreated
 * run on the GL thread while the click, lifecycle and back handlers run on the UI thread. It is
 * also the click listener for most buttons and the DeleteListener that WordArtView calls back
 * through onDelete.
 */
public class MainActivity extends FragmentActivity implements GLSurfaceView.Renderer, View.OnClickListener, DeleteListener {
	/**
	 * Decoded picture waiting for upload. loadTexture recycles and nulls it right after copying it
	 * into texture 0, so it is non-null only between a decode and the next texture rebuild. A
	 * rebuild that finds it null falls back to the default background drawable.
	 */
	Bitmap backgroundBitmap;
	RelativeLayout scrollLayout;
	RelativeLayout changeLayout;
	RelativeLayout colorLayout;
	/**
	 * Banner container. Closing a panel zeroes its bottom margin and makes it visible.
	 * showDrawingCanvases makes it INVISIBLE, which hides it but keeps its space in the layout.
	 */
	RelativeLayout adsLayout;
	RelativeLayout containerLayout;
	LinearLayout sizeLayout;
	Animation bonueAnimation;
	private Animation bonueTopAnimation, slideUpAddAnimation;
	/**
	 * One Animation object is reused by imvOk, tv_wart_ok and cancelWordArt. An Animation holds a
	 * single listener, so each caller sets its own listener immediately before starting it, and
	 * the last setter wins.
	 */
	Animation bonueRightAnimation;
	Animation bonueLeftAnimation;
	Animation slideDownAddAnimation;
	Button fontButton, sizeButton, colorButton, glowButton;
	Typeface yanoneTypeface;
	private CircularImageView defaultEffectImage, autoFixImage, intensityImage, brightnessImage, contrastImage,
			crossImage, documentaryImage, duotoneImage, lightImage, fisheyeImage, grainImage, grayscaleImage,
			lomoishImage, negativeImage, posterizeImage, saturateImage, sepiaImage, sharpenImage, temperatureImage,
			tintImage, vignetteImage;
	/**
	 * Committed glow (shadow) color. tv_finish copies selectedColor into it, and back state 4
	 * writes it back onto both canvases. Its default, CYAN, agrees with glow index 3, which
	 * onCreate selects.
	 */
	private int savedStrokeColor = Color.CYAN;//default color
	/**
	 * Glow color last applied by selectGlow. It is only a preview value until tv_finish commits
	 * it.
	 */
	int selectedColor;
	/**
	 * Committed text color and font index; Cancel and Back copy them into the temp fields. Index 1
	 * is ACaslonPro in the font list, the typeface onCreate loads as fontTypeface.
	 */
	private int savedTextColor = Color.parseColor("#00BCD4"), savedFontIndex = 1;
	/**
	 * Working copies that change while the text panel is open. tv_finish copies them into the
	 * saved fields, and Cancel overwrites them from those fields.
	 */
	int tempTextColor,tempFontIndex = 1;
	Typeface tempTypeface;
	ArrayAdapter fontAdapter;
	private ArrayAdapter glowAdapter;
	private TextView defaultLabel,autoFixLabel,intensityLabel,
			brightnessLabel,contrastLabel,crossLabel,documentaryLabel,
			duotoneLabel,lightLabel,fisheyeLabel,grainLabel,grayscaleLabel,
			lomoishLabel,negativeLabel,posterizeLabel,saturateLabel,sepiaLabel,
			sharpenLabel, temperatureLabel ,tintLabel,vignetteLabel,cancelLabel,finishLabel;
	private RelativeLayout boxLayout;
	private RelativeLayout.LayoutParams boxLayoutParams;
	/**
	 * Read by updateGlLayout to fit the GL box. aspectRatio is compared with the image's height
	 * divided by its width to decide which side is bounded.
	 */
	int viewWidth, viewMaxWidth;
	float aspectRatio;
	private InterstitialAd interstitialAd;
	private AdView adView;
	LinearLayout wordArtLayout;
	WordArtView currentItem;
	ImageView trashButton;
	RelativeLayout trashLayout;
	ImageView updownButton;
	Button colorTabButton;
	Button wordArtTabButton;
	ColorPicker wordArtColorPicker;
	private TextView wordArtCancelLabel,wordArtOkLabel;
	private Typeface fontTypeface;
	AlertDialog.Builder confirmDialogBuilder;
	AlertDialog confirmDialog;
	AlertDialog.Builder discardDialogBuilder;
	AlertDialog discardDialog;
	/**
	 * Scratch file. The picked picture is copied into it, its path is handed to CropImageActivity,
	 * and after cropping it is decoded as the new background.
	 */
	File tempFile;
	GLSurfaceView glSurfaceView;
	ImageView exportedImageView;
	/**
	 * Last frame captured by onDrawFrame. Each new capture recycles the previous bitmap first. It
	 * is null when readPixelsToBitmap hit a GLException.
	 */
	Bitmap filteredBitmap;
	/**
	 * Created on the GL thread whenever the textures are rebuilt. applyEffect takes its factory to
	 * make each effect, so it must exist before a filtered frame is drawn.
	 */
	private EffectContext effectContext;
	/**
	 * Replaced on every filtered frame, because applyEffect releases the previous instance before
	 * creating the next.
	 */
	private Effect currentEffect;
	/**
	 * Size of the background as recorded by updateGlLayout. loadTexture passes it to the renderer,
	 * and renderEffect uses it as the input size when an effect is applied.
	 */
	private int textureWidth;
	private int textureHeight;
	/**
	 * Filter index read by onDrawFrame on the GL thread. 0 draws texture 0 unfiltered; 1 to 20
	 * select the effect built in applyEffect, and texture 1 is drawn instead.
	 */
	private int effectType;
	RelativeLayout glViewBox;
	DrawerLayout drawerLayout;
	RelativeLayout mainLayout;
	private ListView drawerList;
	ListView fontList;
	ListView glowList;
	GridView wordArtGrid;
	private DrawerAdapter drawerAdapter;
	EditText textInput;
	/**
	 * Set by a Back press with no panel open; while it is true the next Back calls
	 * super.onBackPressed. Like backPressState it is static, so every instance of this activity
	 * shares it.
	 */
	static boolean exitPending = false;
	CanvasView signatureCanvas;
	CanvasViewDraw drawCanvas;
	//Animations
	private Animation addAnimation;
	private Animation slideDownAnimation;
	/**
	 * savedSize is the committed text size, and cancel sets the seek bar back to it.
	 * selectedEffect is the filter that is highlighted and previewed. savedEffect is the one that
	 * the effect panel's cancel and back state 6 return to.
	 */
	private int savedSize = 50,
	//Effect indexes
			selectedEffect = 0, savedEffect = 0, savedGlow = 1;
	int tempGlow = 1;
	//Temp Size keeping
	int tempSize=50;
	/**
	 * Texture 0 holds the uploaded background and texture 1 receives the filter output. Both ids
	 * are 0 until loadTexture generates them.
	 */
	private int[] textureIds = new int[2];
	private GlRenderer glRenderer = new GlRenderer();
	/**
	 * When false, the next onDrawFrame deletes the old textures, creates a new EffectContext,
	 * re-initialises the renderer and uploads backgroundBitmap. onActivityResult clears it after a
	 * new picture is cropped.
	 */
	private boolean glInitialized = false;
	/**
	 * Size given to the GL box by updateGlLayout, and also the area read back on capture. It stays
	 * 100 by 100 until a picture is laid out.
	 */
	private int glWidth = 100, glHeight = 100;
	/**
	 * Served by the next onDrawFrame, which reads the frame into filteredBitmap and clears the
	 * flag.
	 */
	boolean captureRequested = false;
	/**
	 * Tells onBackPressed which panel to unwind: 0 means none and 1 means the drawer opened by the
	 * menu button. States 2 to 6 each have their own branch there. Handlers that close a panel set
	 * it back to 0.
	 */
	static int backPressState = 0;
	/**
	 * Sticker views of the current word-art session; confirmedStickers keeps every sticker
	 * committed by an OK. Cancel, menu and back first remove the committed stickers from this
	 * list, then delete whatever is left, so only uncommitted stickers disappear.
	 */
	ArrayList<WordArtView> stickers = new ArrayList<>();
	private ArrayList<WordArtView> confirmedStickers = new ArrayList<>();
	/**
	 * True while stickers are in delete mode. imv_trash toggles it, and the menu, OK, cancel and
	 * back-5 paths clear it.
	 */
	boolean trashMode = false;
	/**
	 * True while the word-art panel is collapsed. The menu, OK and back-5 paths restore the
	 * panel's height directly instead of animating.
	 */
	boolean wordArtCollapsed = false;

	/*************************************************************************
	 * Button Clicked Methods
	 *************************************************************************/
	public void buttonClicked(View view) {
		// Every highlight is cleared and every label re-enabled first, so after the switch only
		// the tapped effect is highlighted and disabled. An id not in the switch leaves no effect
		// highlighted and selectedEffect unchanged.
		resetEffectBorders();
		enableEffectLabels();
		// ll_default and ll_01 to ll_20 map to indices 0 to 20, the numbering that selectEffect
		// and applyEffect share. For example, ll_07 sets 7, which applyEffect turns into
		// EFFECT_DUOTONE.
		switch (view.getId()) {
		case R.id.ll_default:
			defaultLabel.setEnabled(false);
			defaultEffectImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 0;
			break;
		case R.id.ll_01:
			autoFixLabel.setEnabled(false);
			autoFixImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 1;
			break;
		case R.id.ll_02:
			intensityLabel.setEnabled(false);
			intensityImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 2;
			break;
		case R.id.ll_03:
			brightnessLabel.setEnabled(false);
			brightnessImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 3;
			break;
		case R.id.ll_04:
			contrastLabel.setEnabled(false);
			contrastImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 4;
			break;
		case R.id.ll_05:
			crossLabel.setEnabled(false);
			crossImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 5;
			break;
		case R.id.ll_06:
			documentaryLabel.setEnabled(false);
			documentaryImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 6;
			break;
		case R.id.ll_07:
			duotoneLabel.setEnabled(false);
			duotoneImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 7;
			break;
		case R.id.ll_08:
			selectedEffect = 8;
			lightLabel.setEnabled(false);
			lightImage.setBorderColor(Color.parseColor("#dc4c3c"));
			break;
		case R.id.ll_09:
			fisheyeLabel.setEnabled(false);
			fisheyeImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 9;
			break;
		case R.id.ll_10:
			grainLabel.setEnabled(false);
			grainImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 10;
			break;
		case R.id.ll_11:
			grayscaleLabel.setEnabled(false);
			grayscaleImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 11;
			break;
		case R.id.ll_12:
			lomoishLabel.setEnabled(false);
			lomoishImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 12;
			break;
		case R.id.ll_13:
			negativeLabel.setEnabled(false);
			negativeImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 13;
			break;
		case R.id.ll_14:
			posterizeLabel.setEnabled(false);
			posterizeImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 14;
			break;
		case R.id.ll_15:
			saturateLabel.setEnabled(false);
			saturateImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 15;
			break;
		case R.id.ll_16:
			sepiaLabel.setEnabled(false);
			sepiaImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 16;
			break;
		case R.id.ll_17:
			sharpenLabel.setEnabled(false);
			sharpenImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 17;
			break;
		case R.id.ll_18:
			temperatureLabel.setEnabled(false);
			temperatureImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 18;
			break;
		case R.id.ll_19:
			tintLabel.setEnabled(false);
			tintImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 19;
			break;
		case R.id.ll_20:
			vignetteLabel.setEnabled(false);
			vignetteImage.setBorderColor(Color.parseColor("#dc4c3c"));
			selectedEffect = 20;
			break;
		}
		// The choice is previewed at once and committed only by imv_ok_ft. requestRender is needed
		// because the surface renders only when dirty; without it the new filter would not show
		// until some other redraw.
		setEffectType(selectedEffect);
		glSurfaceView.requestRender();
	}

	/*************************************************************************
	 * Main Activity Onclick Methods
	 *************************************************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//Main Menu Button
		case R.id.imvMenu: 
			// State 1 makes the next Back close the drawer.
			backPressState = 1;
			hideKeyboard(v);
			// The ads bar goes back to the bottom edge with no margin. The same three lines recur
			// in each branch that closes a panel.
			RelativeLayout.LayoutParams adsParams = (RelativeLayout.LayoutParams) adsLayout.getLayoutParams();
			adsParams.bottomMargin = 0;
			adsLayout.setLayoutParams(adsParams);
			adsLayout.setVisibility(View.VISIBLE);
			changeLayout.setVisibility(RelativeLayout.GONE);
			scrollLayout.setVisibility(RelativeLayout.GONE);
			drawerLayout.openDrawer(Gravity.START);
			trashButton.setVisibility(View.GONE);
			trashMode = false;
			if (wordArtCollapsed) {
				RelativeLayout.LayoutParams pa = (RelativeLayout.LayoutParams) wordArtLayout.getLayoutParams();
				// Scales the height by 100/35 with integer division, so 140 becomes 400. The
				// fraction is dropped, so 99 becomes 282 rather than 282.86.
				pa.height = pa.height*100/35;
				pa.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				wordArtLayout.setLayoutParams(pa);
				updownButton.setImageResource(R.drawable.down);
				wordArtCollapsed = false;
			}
			// removeAll leaves only uncommitted stickers in the list. Committed stickers drop out
			// of stickers too, so a later trash mode no longer reaches them.
			stickers.removeAll(confirmedStickers);
			for (int i = 0; i < stickers.size(); i++) {
				View stickerView = stickers.get(i);
				// Both removals are posted to the main thread's queue, so they run only after this
				// loop and this click handler have returned.
				new Handler().post(new RemoveViewRunnable(MainActivity.this, stickerView));
				new Handler().post(new RemoveFromListRunnable(MainActivity.this, stickerView));
			}			
			// Puts containerLayout back under the two canvases; see showContainerViews.
			showContainerViews();
			wordArtLayout.setVisibility(LinearLayout.GONE);
			break;
		case R.id.imvOk: //Finishing word art
			exitPending = false;
			backPressState = 0;
			adsParams = (RelativeLayout.LayoutParams) adsLayout.getLayoutParams();
			adsParams.bottomMargin = 0;
			adsLayout.setLayoutParams(adsParams);
			hideKeyboard(v);
			changeLayout.setVisibility(RelativeLayout.GONE);
			scrollLayout.setVisibility(RelativeLayout.GONE);
			wordArtLayout.setVisibility(LinearLayout.GONE);
			// Each confirmed sticker is recorded in confirmedStickers, so later menu, cancel or back
			// actions leave it on screen.
			for (int i = 0; i < stickers.size(); i++) {
				stickers.get(i).confirm();
				// A sticker confirmed again by a later OK is added a second time. removeAll drops
				// every occurrence, so the repeat does not change what cancel removes.
				confirmedStickers.add(stickers.get(i));
			}
			showContainerViews();
			// The screenshot task is started only after the views are back in their normal order.
			new SaveScreenshotTask(this).execute();
			trashMode = false;
			bonueRightAnimation.setAnimationListener(new HideOnEndAnimationListener(MainActivity.this));
			trashLayout.startAnimation(bonueRightAnimation);
			// Unlike the menu path, this restore leaves the updown icon as it is.
			if (wordArtCollapsed) {
				RelativeLayout.LayoutParams pa = (RelativeLayout.LayoutParams) wordArtLayout.getLayoutParams();
				pa.height = pa.height*100/35;
				pa.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				wordArtLayout.setLayoutParams(pa);
				wordArtCollapsed = false;
				wordArtLayout.setVisibility(LinearLayout.GONE);
			}
			break;
		case R.id.imv_cancel_ft:
			exitPending = false;
			backPressState = 0;
			adsParams = (RelativeLayout.LayoutParams) adsLayout.getLayoutParams();
			adsParams.bottomMargin = 0;
			adsLayout.setLayoutParams(adsParams);
			hideMainLayout();
			// Restores the committed filter's highlight and redraws the preview with it,
			// discarding the selection made in the panel.
			selectEffect(savedEffect);
			break;
		case R.id.imv_ok_ft:
			exitPending = false;
			backPressState = 0;
			// Commits the previewed filter. The surface already shows it, so nothing is redrawn.
			savedEffect = selectedEffect;
			adsParams = (RelativeLayout.LayoutParams) adsLayout.getLayoutParams();
			adsParams.bottomMargin = 0;
			adsLayout.setLayoutParams(adsParams);
			hideMainLayout();
			break;
		case R.id.tvCancel:
			exitPending = false;
			backPressState = 0;
			hideChangeLayout();
			adsLayout.setVisibility(View.VISIBLE);
			// Cancel restores every saved value into the temp values, widgets and canvases,
			// discarding what was set while editing.
			tempGlow = savedGlow;
			tempTextColor = savedTextColor;
			tempFontIndex = savedFontIndex;
			tempTypeface = fontTypeface;
			sizeSeekBar.setProgress(savedSize);
			fontList.setItemChecked(savedFontIndex, true);
			colorPicker.setColor(savedTextColor);
			applyTypeface(fontTypeface);
			signatureCanvas.setTextColor(savedTextColor);
			drawCanvas.setTextColor(savedTextColor);
			// selectGlow recomputes selectedColor and both shadow colors from the saved glow
			// index. Back state 4 instead writes savedStrokeColor onto the canvases directly.
			selectGlow(savedGlow);
			break;
		// Each of the four tab buttons disables itself and shows only its own panel, so the
		// disabled button marks the open tab.
		case R.id.btnFont:
			fontButton.setEnabled(false);
			sizeButton.setEnabled(true);
			colorButton.setEnabled(true);
			glowButton.setEnabled(true);
			fontList.setVisibility(View.VISIBLE);
			sizeLayout.setVisibility(View.GONE);
			colorLayout.setVisibility(View.GONE);
			glowList.setVisibility(View.GONE);
			break;
		case R.id.btnSize:
			fontList.setVisibility(View.GONE);
			sizeLayout.setVisibility(View.VISIBLE);
			colorLayout.setVisibility(View.GONE);
			glowList.setVisibility(View.GONE);
			sizeButton.setEnabled(false);
			fontButton.setEnabled(true);
			colorButton.setEnabled(true);
			glowButton.setEnabled(true);
			break;
		case R.id.btnColor:
			fontList.setVisibility(View.GONE);
			sizeLayout.setVisibility(View.GONE);
			colorLayout.setVisibility(View.VISIBLE);
			glowList.setVisibility(View.GONE);
			colorButton.setEnabled(false);
			sizeButton.setEnabled(true);
			fontButton.setEnabled(true);
			glowButton.setEnabled(true);
			break;
		case R.id.btnGlow:
			fontList.setVisibility(View.GONE);
			sizeLayout.setVisibility(View.GONE);
			colorLayout.setVisibility(View.GONE);
			glowList.setVisibility(View.VISIBLE);
			colorButton.setEnabled(true);
			sizeButton.setEnabled(true);
			fontButton.setEnabled(true);
			glowButton.setEnabled(false);
			break;
		// Commits every temp value; the canvases already show the edits, so nothing is redrawn.
		// savedStrokeColor takes selectedColor, the color of the last glow applied, and savedSize
		// takes tempSize.
		case R.id.tv_finish:
			hideChangeLayout();
			exitPending = false;
			backPressState = 0;
			savedGlow = tempGlow;
			adsLayout.setVisibility(View.VISIBLE);
			savedTextColor = tempTextColor;
			savedFontIndex = tempFontIndex;
			savedStrokeColor = selectedColor;
			fontTypeface = tempTypeface;
			savedSize = tempSize;
			break;
		//Trash button
		case R.id.imv_trash:
			// Delete mode is switched on only for stickers still in stickers. Committed stickers
			// that an earlier cancel or menu removed from that list are not reached.
			if (!trashMode) {
				trashButton.setImageResource(R.drawable.trash_change);
				trashMode = true;
				for (int i = 0; i < stickers.size(); i++) {
					stickers.get(i).enterDeleteMode();
					stickers.get(i).startDeleteAnimation();
				}
			} else {
				trashButton.setImageResource(R.drawable.trash);
				for (int i = 0; i < stickers.size(); i++) {
					stickers.get(i).exitDeleteMode();
					stickers.get(i).stopDeleteAnimation();
				}
				trashMode = false;
			}
			break;
		case R.id.imv_updown:
			// wordArtCollapsed is flipped as soon as the animation starts. The layout change itself
			// happens in the listener.
			if (!wordArtCollapsed) {
				slideDownAddAnimation.setAnimationListener(new CollapseMenuAnimationListener(MainActivity.this));
				wordArtLayout.startAnimation(slideDownAddAnimation);
				wordArtCollapsed = true;

			} else {
				slideUpAddAnimation.setAnimationListener(new ExpandMenuCopyAnimationListener(MainActivity.this));
				wordArtLayout.startAnimation(slideUpAddAnimation);
				wordArtCollapsed = false;
			}
			break;
		case R.id.tv_wart_cel:
			exitPending = false;
			backPressState = 0;
			cancelWordArt();
			break;
		// Switching tabs also expands a collapsed panel, and btn_war and btn_color each use their
		// own expand listener.
		case R.id.btn_war:
			wordArtGrid.setVisibility(View.VISIBLE);
			wordArtColorPicker.setVisibility(View.GONE);
			wordArtTabButton.setEnabled(false);
			colorTabButton.setEnabled(true);
			if (wordArtCollapsed) {
				slideUpAddAnimation.setAnimationListener(new ExpandMenuBackupAnimationListener(MainActivity.this));
				wordArtLayout.startAnimation(slideUpAddAnimation);
				wordArtCollapsed = false;
			}
			break;
		case R.id.btn_color:
			wordArtGrid.setVisibility(View.GONE);
			wordArtColorPicker.setVisibility(View.VISIBLE);
			wordArtTabButton.setEnabled(true);
			colorTabButton.setEnabled(false);
			if (wordArtCollapsed) {
				slideUpAddAnimation.setAnimationListener(new ExpandMenuAnimationListener(MainActivity.this));
				wordArtLayout.startAnimation(slideUpAddAnimation);
				wordArtCollapsed = false;
			}
			break;
		// Commits stickers like imvOk, but starts no screenshot task. It also resets the trash
		// icon and sets the word-art color picker back to white for the next session.
		case R.id.tv_wart_ok: //Finishing word art
			exitPending = false;
			backPressState = 0;
			for (int i = 0; i < stickers.size(); i++) {
				stickers.get(i).confirm();
				confirmedStickers.add(stickers.get(i));
			}
			showContainerViews();
			adsLayout.setVisibility(View.VISIBLE);
			trashMode = false;
			trashButton.setImageResource(R.drawable.trash);
			bonueRightAnimation.setAnimationListener(new HidePanelAnimationListener(MainActivity.this));
			trashLayout.startAnimation(bonueRightAnimation);
			wordArtColorPicker.setColor(Color.WHITE);
			break;
		}
	}

	/*************************************************************************
	 * Text color chosen in the color picker
	 *************************************************************************/
	public int getSelectedColor() {
		// Returns 0, which is Color.TRANSPARENT, while the picker has not been looked up yet.
		if (colorPicker != null) {
			return this.colorPicker.getColor();
		} else {
			return 0;
		}
	}
	/**
	 * Visibility changes in the same call that starts the slide-down, without waiting for the
	 * animation to end.
	 */
	public void hideChangeLayout() {
		changeLayout.startAnimation(slideDownAnimation);
		changeLayout.setVisibility(View.GONE);
	}

	public void hideMainLayout() {
		scrollLayout.startAnimation(slideDownAnimation);
		scrollLayout.setVisibility(View.GONE);
	}

	/**
	 * Uses the token of the window holding v, so any attached view of this activity will do.
	 */
	public void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	/*************************************************************************
	 * Color Panel Animation Methods
	 *************************************************************************/
	public void showChangeLayout() {
		// Only animates; this method and showMainLayout do not change visibility.
		changeLayout.startAnimation(addAnimation);
	}
	public void showMainLayout() {
		scrollLayout.startAnimation(addAnimation);
	}

	/**
	 * Paired with enableEffectLabels to clear the selection state before one effect is marked.
	 */
	public void resetEffectBorders() {
		defaultEffectImage.setBorderColor(Color.parseColor("#FFFFFF"));
		autoFixImage.setBorderColor(Color.parseColor("#FFFFFF"));
		intensityImage.setBorderColor(Color.parseColor("#FFFFFF"));
		brightnessImage.setBorderColor(Color.parseColor("#FFFFFF"));
		contrastImage.setBorderColor(Color.parseColor("#FFFFFF"));
		crossImage.setBorderColor(Color.parseColor("#FFFFFF"));
		documentaryImage.setBorderColor(Color.parseColor("#FFFFFF"));
		duotoneImage.setBorderColor(Color.parseColor("#FFFFFF"));
		lightImage.setBorderColor(Color.parseColor("#FFFFFF"));
		fisheyeImage.setBorderColor(Color.parseColor("#FFFFFF"));
		grainImage.setBorderColor(Color.parseColor("#FFFFFF"));
		grayscaleImage.setBorderColor(Color.parseColor("#FFFFFF"));
		lomoishImage.setBorderColor(Color.parseColor("#FFFFFF"));
		negativeImage.setBorderColor(Color.parseColor("#FFFFFF"));
		posterizeImage.setBorderColor(Color.parseColor("#FFFFFF"));
		saturateImage.setBorderColor(Color.parseColor("#FFFFFF"));
		sepiaImage.setBorderColor(Color.parseColor("#FFFFFF"));
		sharpenImage.setBorderColor(Color.parseColor("#FFFFFF"));
		temperatureImage.setBorderColor(Color.parseColor("#FFFFFF"));
		tintImage.setBorderColor(Color.parseColor("#FFFFFF"));
		vignetteImage.setBorderColor(Color.parseColor("#FFFFFF"));
	}
	public void enableEffectLabels() {
		defaultLabel.setEnabled(true);
		autoFixLabel.setEnabled(true);
		intensityLabel.setEnabled(true);
		brightnessLabel.setEnabled(true);
		contrastLabel.setEnabled(true);
		crossLabel.setEnabled(true);
		documentaryLabel.setEnabled(true);
		duotoneLabel.setEnabled(true);
		lightLabel.setEnabled(true);
		fisheyeLabel.setEnabled(true);
		grainLabel.setEnabled(true);
		grayscaleLabel.setEnabled(true);
		lomoishLabel.setEnabled(true);
		negativeLabel.setEnabled(true);
		posterizeLabel.setEnabled(true);
		saturateLabel.setEnabled(true);
		sepiaLabel.setEnabled(true);
		sharpenLabel.setEnabled(true);
		temperatureLabel.setEnabled(true);
		tintLabel.setEnabled(true);
		vignetteLabel.setEnabled(true);
	}
	public void hideWordArt() {
		wordArtLayout.startAnimation(slideDownAnimation);
		wordArtLayout.setVisibility(LinearLayout.GONE);
	}
	public void showWordArt() {
		// Animates the panel in without changing its visibility. The grid is re-enabled only once
		// it has been looked up.
		wordArtLayout.startAnimation(addAnimation);
		if (wordArtGrid != null) {
			wordArtGrid.setEnabled(true);
		}
	}
	/**
	 * removeAllViews must come first because addView throws IllegalStateException for a view that
	 * already has a parent. Children added later are drawn on top, so here the two canvases sit
	 * above containerLayout.
	 */
	public void showContainerViews() {
		envelopLayout.removeAllViews();
		envelopLayout.addView(containerLayout);
		envelopLayout.addView(signatureCanvas);
		envelopLayout.addView(drawCanvas);
	}
	/**
	 * Adds the same three views in the opposite order, so containerLayout is drawn above the
	 * canvases. The ads bar becomes INVISIBLE, which keeps its space.
	 */
	public void showDrawingCanvases() {
		adsLayout.setVisibility(View.INVISIBLE);
		envelopLayout.removeAllViews();
		envelopLayout.addView(signatureCanvas);//Drawing canvas
		envelopLayout.addView(drawCanvas);//Drawing canvas
		envelopLayout.addView(containerLayout);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored entirely, and the drawer is left as it is.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 1 copies the chosen content Uri into tempFile and then crops it. A null data
			// intent or a failed open throws inside the resource list and also ends in the catch.
			case 1:
				// Both streams are closed whether the copy succeeds or not. An exception skips the
				// crop.
				try (InputStream in = getContentResolver().openInputStream(data.getData());
						FileOutputStream out = new FileOutputStream(tempFile)) {
					copyStream(in, out);
					startCrop();
				} catch (Exception e) {
					Log.e("MainActivity", "Error while creating temp file", e);
					Toast.makeText(this, "Error! The picture could not be read.", Toast.LENGTH_LONG).show();
				}
				break;
			// Request 2 goes straight to cropping tempFile.
			case 2:
				startCrop();
				break;
			case 3:
				// Request 3 is the crop result, and tempFile is decoded, not the returned path.
				// Clearing glInitialized makes the next frame upload the picture, and
				// updateGlLayout resizes the box to its shape. A failed decode leaves the current
				// texture in place.
				if (data.getStringExtra("image-path") != null) {
					backgroundBitmap = BitmapFactory.decodeFile(tempFile.getPath());						
					if (backgroundBitmap != null) {
						glInitialized = false;
						updateGlLayout();
					}
					break;
				}
				// Without the image-path extra the method returns here, so the drawer stays open.
				return;
			}
			
			// Reached for requests 1 and 2, for request 3 with a path, and for any other request
			// code.
			drawerLayout.closeDrawers();
		}
	}

	//Copies all bytes from the input stream to the output stream
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		// Copies in 1024-byte chunks until read returns -1. Neither stream is closed here, so the
		// caller owns both.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	//Resizes the GL view box to the background image's aspect ratio
	final void updateGlLayout() {
		boxLayoutParams = (RelativeLayout.LayoutParams) this.boxLayout.getLayoutParams();
		// Also records the texture size that loadTexture later passes to the renderer.
		textureWidth = this.backgroundBitmap.getWidth();
		textureHeight = this.backgroundBitmap.getHeight();
		float imageAspectRatio = (float) textureHeight / (float) textureWidth;
		// Example: a 2000x1000 image gives imageAspectRatio 0.5, and with aspectRatio 1.0 the
		// first branch runs, so a viewMaxWidth of 1080 gives 1080x540. A 1000x2000 image gives
		// 2.0, the second branch runs, and a viewWidth of 1000 becomes the height with width
		// 1000/2, giving 500x1000.
		if (aspectRatio > imageAspectRatio) {
			glWidth = viewMaxWidth;
			glHeight = (int) (imageAspectRatio * viewMaxWidth);
		} else {
			glWidth = (int) (viewWidth / imageAspectRatio);
			glHeight = viewWidth;
		}
		Log.d("GLLAYOUT", "glHeight: "+glHeight+" glWidth: "+glWidth);
		this.boxLayoutParams.width = glWidth;
		this.boxLayoutParams.height = glHeight;
		this.boxLayout.setLayoutParams(this.boxLayoutParams);
	}

	/**
	 * Hands tempFile's path to CropImageActivity; its reply arrives in onActivityResult as request
	 * 3.
	 */
	private void startCrop() {
		Intent intent = new Intent(this, CropImageActivity.class);
		intent.putExtra("image-path", tempFile.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);
		startActivityForResult(intent, 3);
	}

	//Cancels word art editing
	final void cancelWordArt() {
		// Same sticker cleanup as the menu path: committed stickers leave the list, and posted
		// runnables remove the rest after this method returns.
		stickers.removeAll(confirmedStickers);
		for (int i = 0; i < stickers.size(); i++) {
			View stickerView = stickers.get(i);
			new Handler().post(new RemoveViewRunnable(MainActivity.this, stickerView));
			new Handler().post(new RemoveFromListRunnable(MainActivity.this, stickerView));
		}
		showContainerViews();
		adsLayout.setVisibility(View.VISIBLE);
		trashMode = false;
		bonueRightAnimation.setAnimationListener(new TrashAnimationListener(MainActivity.this));
		trashLayout.startAnimation(bonueRightAnimation);
		wordArtColorPicker.setColor(Color.WHITE);
	}
	private void setEffectType(int effect) {
		// Only stores the index. The caller must call requestRender for the surface to show it.
		this.effectType = effect;
	}
	private void selectGlow(int glow) {
		// The row is checked even for an index outside 0 to 21, but then selectedColor and the
		// shadows stay unchanged.
		glowList.setItemChecked(glow, true);
		fontAdapter.notifyDataSetChanged();
		// Cases follow the glowColors list in onCreate. 0 is Normal and makes the shadow
		// TRANSPARENT, 3 is Cyan, and 9 to 21 use fixed hex colors.
		switch (glow) {
		case 0:
			this.selectedColor = Color.TRANSPARENT;
			signatureCanvas.setShadowColor(this.selectedColor);
			drawCanvas.setShadowColor(this.selectedColor);
			break;
		case 1:
			this.selectedColor = Color.BLACK;
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 2:
			this.selectedColor = Color.BLUE;
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 3:
			this.selectedColor = Color.CYAN;
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 4:
			this.selectedColor = Color.MAGENTA;
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 5:
			this.selectedColor = Color.RED;
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 6:
			this.selectedColor = Color.GREEN;
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 7:
			this.selectedColor = Color.WHITE;
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 8:
			this.selectedColor = Color.YELLOW;
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 9:
			this.selectedColor = Color.parseColor("#F44336");
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 10:
			this.selectedColor = Color.parseColor("#9C27B0");
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 11:
			this.selectedColor = Color.parseColor("#673AB7");
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 12:
			this.selectedColor = Color.parseColor("#3F51B5");
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 13:
			this.selectedColor = Color.parseColor("#03A9F4");
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 14:
			this.selectedColor = Color.parseColor("#009688");
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 15:
			this.selectedColor = Color.parseColor("#795548");
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 16:
			this.selectedColor = Color.parseColor("#CDDC39");
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 17:
			this.selectedColor = Color.parseColor("#FFC107");
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 18:
			this.selectedColor = Color.parseColor("#FF9800");
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 19:
			this.selectedColor = Color.parseColor("#FF5722");
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 20:
			this.selectedColor = Color.parseColor("#9E9E9E");
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		case 21:
			this.selectedColor = Color.parseColor("#607D8B");
			drawCanvas.setShadowColor(this.selectedColor);
			signatureCanvas.setShadowColor(this.selectedColor);
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Returning from another activity shows the live GL view again and hides the exported
		// still.
		glSurfaceView.setVisibility(View.VISIBLE);
		exportedImageView.setVisibility(View.GONE);
		this.adsLayout.setVisibility(View.VISIBLE);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hardware acceleration is requested for the window before the content view is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		setContentView(R.layout.activity_main);
		// The keyboard stays hidden when the window gets focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		yanoneTypeface = Typeface.createFromAsset(getAssets(), "fonts/YanoneKaffeesatz-Light.otf");
		scrollLayout = (RelativeLayout)findViewById(R.id.rllscroll);
		scrollLayout.setVisibility(RelativeLayout.GONE);
		changeLayout = (RelativeLayout)findViewById(R.id.rlchange);
		changeLayout.setVisibility(RelativeLayout.GONE);
		containerLayout = (RelativeLayout) findViewById(R.id.container);
		slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidedown);
		bonueAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bonue);
		bonueTopAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bonue_top);
		bonueRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bonue_right);
		bonueLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bonue_left);
		slideDownAddAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidedown_add);
		slideUpAddAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup_add);
		addAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.add);
		signatureCanvas = (CanvasView) findViewById(R.id.signature_canvas);
		drawCanvas = (CanvasViewDraw) findViewById(R.id.canvas_draw);
		drawCanvas.setVisibility(View.VISIBLE);
		signatureCanvas.setVisibility(View.GONE);
		glSurfaceView = (GLSurfaceView)findViewById(R.id.ivm);
		exportedImageView = (ImageView)findViewById(R.id.imv_exported);
		logoView = (ImageView)findViewById(R.id.imv_logo);
		mainLayout = (RelativeLayout)findViewById(R.id.relativeLayout);
		envelopLayout = (RelativeLayout)findViewById(R.id.relEnvelopView);
		drawerAdapter = new DrawerAdapter(this);
		menuButton = (ImageView)findViewById(R.id.imvMenu);
		wordArtCancelLabel = (TextView)findViewById(R.id.tv_wart_cel);
		wordArtOkLabel = (TextView)findViewById(R.id.tv_wart_ok);
		okButton = (ImageView)findViewById(R.id.imvOk);
		menuButton.setOnClickListener(this);
		wordArtCancelLabel.setOnClickListener(this);
		wordArtOkLabel.setOnClickListener(this);
		okButton.setOnClickListener(this);
		cancelFilterButton = (ImageView)findViewById(R.id.imv_cancel_ft);
		okFilterButton = (ImageView)findViewById(R.id.imv_ok_ft);
		cancelLabel = (TextView)findViewById(R.id.tvCancel);
		finishLabel = (TextView)findViewById(R.id.tv_finish);
		cancelFilterButton.setOnClickListener(this);
		okFilterButton.setOnClickListener(this);
		cancelLabel.setOnClickListener(this);
		finishLabel.setOnClickListener(this);
		textInput = (EditText)findViewById(R.id.editText);
		wordArtLayout = (LinearLayout)findViewById(R.id.ll_wordart);
		wordArtLayout.setVisibility(LinearLayout.GONE);
		trashButton = (ImageView)findViewById(R.id.imv_trash);
		trashButton.setOnClickListener(this);
		trashLayout = (RelativeLayout)findViewById(R.id.relTrash);
		updownButton = (ImageView)findViewById(R.id.imv_updown);
		updownButton.setOnClickListener(this);
		colorTabButton = (Button)findViewById(R.id.btn_color);
		wordArtTabButton = (Button) findViewById(R.id.btn_war);
		colorTabButton.setOnClickListener(this);
		wordArtTabButton.setOnClickListener(this);
		wordArtColorPicker = (ColorPicker)findViewById(R.id.colorPicker_war);
		glViewBox = (RelativeLayout)findViewById(R.id.relBoxGLView);
		// Uses the same id as mainLayout, so both fields refer to one view, and updateGlLayout
		// resizes it.
		boxLayout = (RelativeLayout)findViewById(R.id.relativeLayout);
		//GL Preparation
		glSurfaceView.setEGLContextClientVersion(2);
		glSurfaceView.setRenderer(this);
		// Frames are drawn only on requestRender or on surface changes, so effect changes call
		// requestRender.
		glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		setEffectType(0);
		ViewTreeObserver vto = glViewBox.getViewTreeObserver();
		if (vto.isAlive()) {
			vto.addOnGlobalLayoutListener(new LayoutReadyListener(MainActivity.this));
		}

		textInput.setOnTouchListener(new DismissMenusTouchListener(MainActivity.this));
		textInput.addTextChangedListener(new TextInputWatcher(MainActivity.this));
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		// Locked closed, so the drawer cannot be swiped open; the menu button opens it with
		// openDrawer.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		adsLayout = (RelativeLayout)findViewById(R.id.rlAdsview);
		//set up drawer
		drawerList = (ListView) findViewById(R.id.drawerlist);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(new AddMenuItemClickListener(MainActivity.this));
		//Built-in font list
		fontList = (ListView)findViewById(R.id.lv_font);
		// Positions matter: fontList indices are stored in savedFontIndex, and index 1 is
		// ACaslonPro, the typeface loaded just below.
		String[] font = { "Abode", "ACaslonPro", "alecxander", "Amadeus", "ArgosOngoing", "BeautifulEveryTime",
		"BlackChancery", "BlueberryMuffins",
		"Blackout Sunrise",
		"bruxi",  
		"CallMeMaybe", 
		"CabinSketch-Bold", "Codystar-Regular", "Carousel", "ChalkHand", "ChantelliAntiqua", "CharmingExpanded",
		"CheekyRabbit", "CiderScript", "CinnamonCake", 
		"Crayon", "Dartangnon", "Dude Hank", "Didot", "Eater-Regular", "EmilysCandy-Regular",
		"Ewert-Regular", "FiolexGirl", "Lavanderia Sturdy", "Geotica", "Gladifilthefte", "helveticaneuelight",
		"HeraBig", "Kaileen", "Lavanderia", "LovePassion",
		 "LoveYaLikeASister", "Lovingyou", "Netmuc", "OngDo",
		  "Pepita",
		"RixLoveFool","STREETSCRIPTREDUX", "Thuphap",
	     "TimeNewRoman",
		 "UmakeMeSmile",
		"Valentine", "YouMakeMeSmile"
		};
		fontAdapter = new FontListAdapter(getBaseContext(), R.layout.text, font);
		fontList.setAdapter(fontAdapter);
		fontList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		fontList.setItemChecked(1, true);
		fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/ACaslonPro.ttf");
		tempTypeface = fontTypeface;
		tempFontIndex=1;
		fontList.setOnItemClickListener(new FontItemClickListener(MainActivity.this));
		sizeButton = (Button)findViewById(R.id.btnSize);
		sizeLayout = (LinearLayout)findViewById(R.id.llSize);
		sizeButton.setOnClickListener(this);
		TextView sizeTextView = (TextView) findViewById(R.id.tv_size);
		sizeSeekBar = (SeekBar) findViewById(R.id.sbSize);
		// 50 matches the defaults of savedSize and tempSize, so the first Cancel restores the same
		// value.
		sizeSeekBar.setProgress(50);
		sizeTextView.setText("50");
		sizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekBarListener(MainActivity.this, sizeTextView));
		//Color Picker Layout
		colorLayout = (RelativeLayout)findViewById(R.id.rlColor);
		colorPicker = (ColorPicker) findViewById(R.id.colorPicker);
		colorButton = (Button)findViewById(R.id.btnColor);
		colorButton.setOnClickListener(this);
		// Matches savedTextColor's default, so at start the picker agrees with the committed
		// color.
		tempTextColor=Color.parseColor("#00BCD4");
		colorPicker.setColor(tempTextColor);
		//The listener giving color value
		colorPicker.setOnTouchListener(new TouchRefreshListener(MainActivity.this));
		wordArtColorPicker.setOnTouchListener(new ColorPickTouchListener(MainActivity.this));
		glowButton = (Button)findViewById(R.id.btnGlow);
		glowButton.setOnClickListener(this);
		glowList = (ListView) findViewById(R.id.lv_glow);
		// The 22 entries line up with selectGlow's cases 0 to 21, so reordering them changes which
		// color a row applies.
		String[] glowColors = { "Normal", "Black", "Blue", "Cyan", "Magenta", "Red", "Green", "While", "Yellow",
		"Pink", "Purple", "Deep Purple", "Indigo", "Light Blue", "Teal", "Brown", "Lime", "Amber", "Orange",
		"Deep Orange", "Grey", "Blue Grey" };
		glowAdapter = new GlowListAdapter(getBaseContext(), R.layout.text_row_glow, glowColors);
		glowList.setAdapter(glowAdapter);
		glowList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// This replaces the field defaults of 1. Index 3 is Cyan, which matches savedStrokeColor's
		// default, so a Finish without a glow pick keeps it.
		savedGlow=3;
		tempGlow=3;
		selectedColor=savedStrokeColor;
		glowList.setItemChecked(3, true);
		glowList.setOnItemClickListener(new ColorSwatchClickListener(MainActivity.this));
		fontButton = (Button)findViewById(R.id.btnFont);
		fontButton.setEnabled(false);
		fontButton.setOnClickListener(this);
		// Effect 0 starts highlighted, to match selectedEffect, savedEffect and effectType, which
		// are all 0.
		defaultEffectImage = (CircularImageView)findViewById(R.id.default_effect);
		defaultEffectImage.setBorderColor(Color.parseColor("#dc4c3c"));
		defaultLabel = (TextView)findViewById(R.id.tv1);
		defaultLabel.setEnabled(false);
		autoFixImage = (CircularImageView)findViewById(R.id.effect_autofix);
		autoFixLabel = (TextView)findViewById(R.id.tv2);
		intensityImage = (CircularImageView)findViewById(R.id.effect_intensity);
		intensityLabel = (TextView)findViewById(R.id.tv3);
		brightnessImage = (CircularImageView)findViewById(R.id.effect_brightness);
		brightnessLabel = (TextView)findViewById(R.id.tv4);
		contrastImage = (CircularImageView)findViewById(R.id.effect_contrast);
		contrastLabel = (TextView)findViewById(R.id.tv5);
		crossImage = (CircularImageView)findViewById(R.id.effect_cross);
		crossLabel = (TextView)findViewById(R.id.tv6);
		documentaryImage = (CircularImageView)findViewById(R.id.effect_documetary);
		documentaryLabel = (TextView)findViewById(R.id.tv7);
		duotoneImage = (CircularImageView)findViewById(R.id.effect_duotone);
		duotoneLabel = (TextView)findViewById(R.id.tv8);
		lightImage = (CircularImageView)findViewById(R.id.effect_light);
		lightLabel = (TextView)findViewById(R.id.tv9);
		fisheyeImage = (CircularImageView)findViewById(R.id.effect_fisheye);
		fisheyeLabel = (TextView)findViewById(R.id.tv10);
		grainImage = (CircularImageView)findViewById(R.id.effect_grain);
		grainLabel = (TextView)findViewById(R.id.tv11);
		grayscaleImage = (CircularImageView)findViewById(R.id.effect_grayscale);
		grayscaleLabel = (TextView)findViewById(R.id.tv12);
		lomoishImage = (CircularImageView)findViewById(R.id.effect_lomoish);
		lomoishLabel = (TextView)findViewById(R.id.tv13);
		negativeImage = (CircularImageView)findViewById(R.id.effect_negative);
		negativeLabel = (TextView)findViewById(R.id.tv14);
		posterizeImage = (CircularImageView)findViewById(R.id.effect_posterize);
		posterizeLabel = (TextView)findViewById(R.id.tv15);
		saturateImage = (CircularImageView)findViewById(R.id.effect_saturate);
		saturateLabel = (TextView)findViewById(R.id.tv16);
		sepiaImage = (CircularImageView)findViewById(R.id.effect_sepia);
		sepiaLabel = (TextView)findViewById(R.id.tv17);
		sharpenImage = (CircularImageView)findViewById(R.id.effect_sharpen);
		sharpenLabel = (TextView)findViewById(R.id.tv18);
		temperatureImage = (CircularImageView)findViewById(R.id.effect_temperature);
		temperatureLabel = (TextView)findViewById(R.id.tv19);
		tintImage = (CircularImageView)findViewById(R.id.effect_tints);
		tintLabel = (TextView)findViewById(R.id.tv20);
		vignetteImage = (CircularImageView)findViewById(R.id.effect_vignette);
		vignetteLabel = (TextView)findViewById(R.id.tv21);
		//Create Admob Banner.
		adView = (AdView)findViewById(R.id.adsview);
		// The banner and the interstitial each get their own AdRequest. loadAd requests the first
		// interstitial so that showInterstitial can find it loaded.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		//Create Admob Interstitial
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.setAdListener(new MainAdListener(MainActivity.this));
		loadAd();
	}

	//GL Methods
	@Override
	public void onDrawFrame(GL10 gl) {
		// Runs on the first frame, and again on the first frame after glInitialized is cleared.
		// Everything is rebuilt while this thread holds the GL context. loadTexture passes the
		// texture size to the renderer set up just before it, and effects come from the new
		// EffectContext.
		if (!this.glInitialized){
			// The old textures go here, where the GL context is current; ids of 0 are ignored.
			GLES20.glDeleteTextures(2, this.textureIds, 0);
			this.effectContext = EffectContext.createWithCurrentGlContext();
			this.glRenderer.init();
			this.loadTexture();
			this.glInitialized = true;
		}
		// applyEffect builds a fresh effect on every filtered frame, and renderEffect fills
		// texture 1 before drawTexture picks it.
		if (this.effectType!=0) { 
			this.applyEffect();
			this.renderEffect();
		}
		this.drawTexture();
		// Reads glWidth by glHeight from the lower-left corner after drawing, so the capture
		// includes the filter.
		if (this.captureRequested) {
			if (filteredBitmap != null) {
				filteredBitmap.recycle();
				filteredBitmap = null;
			}
			filteredBitmap = this.readPixelsToBitmap(0, 0, glWidth, glHeight, gl);
			this.captureRequested = false;
		}
	}
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The viewport follows the surface size, independent of the texture size recorded in
		// loadTexture.
		if (glRenderer != null) {
			this.glRenderer.updateViewSize(width, height);
		}
	}
	/**
	 * Nothing is set up here; onDrawFrame does its own setup whenever glInitialized is false.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}
	/**
	 * Uploads the background bitmap into the first texture, loading the default background if none is set.
	 */
	private void loadTexture() {
		if (backgroundBitmap == null)
			backgroundBitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.background);
		
		// Generates two ids. Index 0 gets the picture here, and index 1 is left for the effect to
		// write into.
		GLES20.glGenTextures(2, this.textureIds, 0);

		this.glRenderer.updateTextureSize(this.textureWidth, this.textureHeight);

		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, this.backgroundBitmap, 0);
		GlTextureHelper.initTextureParams();
		// After upload the pixels live only in the texture, so the bitmap is recycled. The next
		// rebuild needs a new decode, or it falls back to the default drawable.
		this.backgroundBitmap.recycle();
		this.backgroundBitmap = null;
	}
	/**
	 * Creates the media effect for the selected effect type.
	 */
	private void applyEffect() {

		// Called only when effectType is non-zero. Each call releases the previous effect and
		// creates the one for effectType.
		EffectFactory effectFactory = effectContext.getFactory();
		if (this.currentEffect != null) {
			this.currentEffect.release();
		}

		// Cases 1 to 20 match buttonClicked's numbering. Effects without a setParameter call run
		// with their defaults.
		switch (this.effectType) {
		case 1:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_AUTOFIX);
			this.currentEffect.setParameter("scale", .5f);
			break;
		case 2:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_BLACKWHITE);
			this.currentEffect.setParameter("black", .1f);
			this.currentEffect.setParameter("white", .7f);
			break;
		case 3:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_BRIGHTNESS);
			this.currentEffect.setParameter("brightness", 2.0f);
			break;
		case 4:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_CONTRAST);
			this.currentEffect.setParameter("contrast", 1.4f);
			break;
		case 5:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_CROSSPROCESS);
			break;
		case 6:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_DOCUMENTARY);
			break;
		case 7:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_DUOTONE);
			this.currentEffect.setParameter("first_color", Color.YELLOW);
			this.currentEffect.setParameter("second_color", Color.DKGRAY);
			break;
		case 8:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_FILLLIGHT);
			this.currentEffect.setParameter("strength", .8f);
			break;
		case 9:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_FISHEYE);
			this.currentEffect.setParameter("scale", .5f);
			break;
		case 10:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_GRAIN);
			this.currentEffect.setParameter("strength", 1.0f);
			break;
		case 11:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_GRAYSCALE);
			break;
		case 12:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_LOMOISH);
			break;
		case 13:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_NEGATIVE);
			break;
		case 14:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_POSTERIZE);
			break;
		case 15:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_SATURATE);
			this.currentEffect.setParameter("scale", .5f);
			break;
		case 16:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_SEPIA);
			break;
		case 17:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_SHARPEN);
			break;
		case 18:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_TEMPERATURE);
			this.currentEffect.setParameter("scale", .9f);
			break;
		case 19:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_TINT);
			this.currentEffect.setParameter("tint", Color.MAGENTA);
			break;
		case 20:
			this.currentEffect = effectFactory.createEffect(EffectFactory.EFFECT_VIGNETTE);
			this.currentEffect.setParameter("scale", .5f);
			break;
		}
	}
	/**
	 * Runs the specified filter.
	 */
	private void renderEffect() {
		// Applies the effect to the first texture and writes the result into the second one.
		this.currentEffect.apply(this.textureIds[0], this.textureWidth, this.textureHeight, this.textureIds[1]);
	}
	private void drawTexture() {

		// Texture 1 holds filter output only after renderEffect, which onDrawFrame runs under the
		// same non-zero test.
		if (this.effectType!=0) {
			this.glRenderer.renderTexture(this.textureIds[1]);
		} else {
			this.glRenderer.renderTexture(this.textureIds[0]);
		}
	}
	@Override
	public void onBackPressed() {
		// Each state from 1 to 6 unwinds one panel. A branch that clears exitPending lets the code
		// below reset the state to 0.
		if (backPressState ==1) {
			drawerLayout.closeDrawers();
			exitPending = false;
		} else if (backPressState ==2) {
			// States 2 and 3 dismiss their dialog and close the drawer behind it.
			confirmDialog.dismiss();
			drawerLayout.closeDrawers();
			RelativeLayout.LayoutParams adsParams = (RelativeLayout.LayoutParams) adsLayout.getLayoutParams();
			adsParams.bottomMargin = 0;
			adsLayout.setLayoutParams(adsParams);
			adsLayout.setVisibility(View.VISIBLE);
			exitPending = false;

		} else if (backPressState ==3) {
			discardDialog.dismiss();
			drawerLayout.closeDrawers();
			exitPending = false;
			RelativeLayout.LayoutParams adsParams = (RelativeLayout.LayoutParams) adsLayout.getLayoutParams();
			adsParams.bottomMargin = 0;
			adsLayout.setLayoutParams(adsParams);
			adsLayout.setVisibility(View.VISIBLE);

		} else if (backPressState ==4) {
			// Back from the text panel reverts like tvCancel. It sets selectedColor directly and
			// restores the shadow from savedStrokeColor instead of recomputing it from savedGlow.
			exitPending = false;
			hideChangeLayout();
			adsLayout.setVisibility(View.VISIBLE);
			tempGlow = savedGlow;
			tempTextColor = savedTextColor;
			tempFontIndex = savedFontIndex;
			tempTypeface = fontTypeface;
			selectedColor = savedStrokeColor;
			sizeSeekBar.setProgress(savedSize);
			fontList.setItemChecked(savedFontIndex, true);
			colorPicker.setColor(savedTextColor);
			applyTypeface(fontTypeface);
			signatureCanvas.setTextColor(savedTextColor);
			drawCanvas.setTextColor(savedTextColor);
			signatureCanvas.setShadowColor(savedStrokeColor);
			drawCanvas.setShadowColor(savedStrokeColor);

		} else if (backPressState ==5) {
			// Back from word art discards uncommitted stickers as the menu path does, then
			// animates the panel away. This branch leaves exitPending as it was.
			showContainerViews();
			trashButton.setVisibility(View.GONE);
			trashMode = false;
			if (wordArtCollapsed) {
				RelativeLayout.LayoutParams pa = (RelativeLayout.LayoutParams) wordArtLayout.getLayoutParams();
				pa.height = pa.height*100/35;
				pa.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				wordArtLayout.setLayoutParams(pa);
				updownButton.setImageResource(R.drawable.down);
				wordArtCollapsed = false;
			}
			stickers.removeAll(confirmedStickers);
			for (int i = 0; i < stickers.size(); i++) {
				View stickerView = stickers.get(i);
				new Handler().post(new RemoveViewRunnable(MainActivity.this, stickerView));
				new Handler().post(new RemoveFromListRunnable(MainActivity.this, stickerView));
			}
			hideWordArt();
		} else if (backPressState ==6) {
			exitPending = false;
			RelativeLayout.LayoutParams adsParams = (RelativeLayout.LayoutParams) adsLayout.getLayoutParams();
			adsParams.bottomMargin = 0;
			adsLayout.setLayoutParams(adsParams);
			hideMainLayout();
			selectEffect(savedEffect);
		}
		// Trace from state 0: the first Back sets exitPending and shows the toast, and a second
		// Back while it is still true reaches super.onBackPressed. States 1 to 4 and 6 clear
		// exitPending above, so they never exit here.
		if (exitPending)
			super.onBackPressed();
		else {
			if (backPressState == 0) {
				exitPending = true;
				Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new ResetExitFlagRunnable(MainActivity.this), 1000);
			}
			// A handled panel state returns to 0. State 0 that has just set exitPending skips
			// this, which keeps the exit armed.
			if (!exitPending)
				backPressState = 0;
		}
	}
	//Ads methods
	private void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	final void showInterstitial() {
		// Shows nothing if the interstitial has not finished loading.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
	private ImageView menuButton;
	private ImageView okButton;
	ImageView logoView;
	private ImageView cancelFilterButton;
	private ImageView okFilterButton;
	private SeekBar sizeSeekBar;
	private ColorPicker colorPicker;
	private RelativeLayout envelopLayout;
	/**
	 * Opens the store listing through the market: URI scheme.
	 */
	final void openProMarket() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.alsavel.instatext.pro"));
		startActivity(intent);
	}
	/**
	 * Both canvases get the same typeface, so either one shows the chosen font.
	 */
	public void applyTypeface(Typeface font) {
		signatureCanvas.setTextTypeface(font);
		drawCanvas.setTextTypeface(font);
	}
	@Override
	public void onDelete(WordArtView view) {
		// bonueTopAnimation is one shared object, so each call replaces its listener with one
		// bound to this view.
		bonueTopAnimation.setAnimationListener(new DeleteAnimationListener(MainActivity.this, view));
		view.startAnimation(bonueTopAnimation);
	}

	private void selectEffect(int effect) {
		// Index-based twin of buttonClicked, used to restore savedEffect. An index outside 0 to 20
		// leaves nothing highlighted and keeps selectedEffect.
		resetEffectBorders();
		enableEffectLabels();
			switch (effect) {
			case 0:
				defaultLabel.setEnabled(false);
				defaultEffectImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 0;
				break;
			case 1:
				autoFixLabel.setEnabled(false);
				autoFixImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 1;
				break;
			case 2:
				intensityLabel.setEnabled(false);
				intensityImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 2;
				break;
			case 3:
				brightnessLabel.setEnabled(false);
				brightnessImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 3;
				break;
			case 4:
				contrastLabel.setEnabled(false);
				contrastImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 4;
				break;
			case 5:
				crossLabel.setEnabled(false);
				crossImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 5;
				break;
			case 6:
				documentaryLabel.setEnabled(false);
				documentaryImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 6;
				break;
			case 7:
				duotoneLabel.setEnabled(false);
				duotoneImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 7;
				break;
			case 8:
				selectedEffect = 8;
				lightLabel.setEnabled(false);
				lightImage.setBorderColor(Color.parseColor("#dc4c3c"));
				break;
			case 9:
				fisheyeLabel.setEnabled(false);
				fisheyeImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 9;
				break;
			case 10:
				grainLabel.setEnabled(false);
				grainImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 10;
				break;
			case 11:
				grayscaleLabel.setEnabled(false);
				grayscaleImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 11;
				break;
			case 12:
				lomoishLabel.setEnabled(false);
				lomoishImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 12;
				break;
			case 13:
				negativeLabel.setEnabled(false);
				negativeImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 13;
				break;
			case 14:
				posterizeLabel.setEnabled(false);
				posterizeImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 14;
				break;
			case 15:
				saturateLabel.setEnabled(false);
				saturateImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 15;
				break;
			case 16:
				sepiaLabel.setEnabled(false);
				sepiaImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 16;
				break;
			case 17:
				sharpenLabel.setEnabled(false);
				sharpenImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 17;
				break;
			case 18:
				temperatureLabel.setEnabled(false);
				temperatureImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 18;
				break;
			case 19:
				tintLabel.setEnabled(false);
				tintImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 19;
				break;
			case 20:
				vignetteLabel.setEnabled(false);
				vignetteImage.setBorderColor(Color.parseColor("#dc4c3c"));
				selectedEffect = 20;
				break;
			}
			setEffectType(selectedEffect);
			glSurfaceView.requestRender();
	}
	/**
	 * Reads the given area of the GL frame into a bitmap.
	 */
	private Bitmap readPixelsToBitmap(int x, int y, int width, int height, GL10 gl) {
		// Allocates two int arrays of width*height each; 1080x1080 gives 1,166,400 ints, about 4.7
		// MB per array.
		int bitmapBuffer[] = new int[width * height];
		int bitmapSource[] = new int[width * height];
		IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
		intBuffer.position(0);
		
		try {
			// GL rows start at the bottom, and each pixel's bytes are R, G, B, A; read as
			// little-endian ints, they form 0xAABBGGRR.
			gl.glReadPixels(x, y, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);
			int offset1, offset2;
			//Flip the rows vertically and swap the red and blue channels.
			for (int i = 0; i < height; i++) {  
				offset1 = i * width;  
				offset2 = (height - i - 1) * width;  
				for (int j = 0; j < width; j++) {  
					int texturePixel = bitmapBuffer[offset1 + j];  
					// Example: 0xFF102030 gives blue 0x10 and red 0x300000. Keeping 0xFF002000 and
					// adding both yields 0xFF302010, the ARGB order that Bitmap expects. Row i is
					// written to row height-1-i, so the image comes out upright.
					int blue = (texturePixel >> 16) & 0xff;  
					int red = (texturePixel << 16) & 0x00ff0000;  
					int pixel = (texturePixel & 0xff00ff00) | red | blue;  
					bitmapSource[offset2 + j] = pixel;  
				}  
			} 
		} catch (GLException e) {
			// A GLException yields null, and onDrawFrame stores that null in filteredBitmap.
			return null;
		}

		return Bitmap.createBitmap(bitmapSource, width, height, Bitmap.Config.ARGB_8888);
	}
}
