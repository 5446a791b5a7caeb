package com.alsavel.instatext.free.view;

public  interface DeleteListener {

	/**
	 * Called with the WordArtView whose delete button was clicked.
	 */
	public abstract void onDelete(WordArtView view);

}
