/*
 * Callback through which WordArtView reports a click on its delete button, passing itself.
 */
package com.alsavel.instatext.free.view;

public  interface DeleteListener {

	void onDelete(WordArtView view);

}
