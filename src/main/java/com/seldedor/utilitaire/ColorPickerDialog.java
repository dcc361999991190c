package com.seldedor.utilitaire;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Dialog offering a grid of colour swatches. A tap on a swatch hands its colour to the listener
 * and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	/**
	 * The colours offered, four to a row.
	 */
	private static final int[] COULEURS = {
		Color.RED, 0xFFFF8800, Color.YELLOW, Color.GREEN,
		Color.CYAN, Color.BLUE, 0xFF8800FF, Color.MAGENTA,
		Color.WHITE, Color.LTGRAY, Color.GRAY, 0xFF8B4513 };

	private OnColorChangedListener mListener;

	/**
	 * initialColor is the colour being edited; the grid offers the same choices whatever it is.
	 */
	public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Couleur");

		int taille = (int) (56 * getContext().getResources().getDisplayMetrics().density);
		LinearLayout grille = new LinearLayout(getContext());
		grille.setOrientation(LinearLayout.VERTICAL);
		LinearLayout rangee = null;
		for (int i = 0; i < COULEURS.length; i++) {
			if (i % 4 == 0) {
				rangee = new LinearLayout(getContext());
				grille.addView(rangee);
			}
			final int couleur = COULEURS[i];
			View carre = new View(getContext());
			carre.setBackgroundColor(couleur);
			carre.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mListener.colorChanged(couleur);
					dismiss();
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(taille, taille);
			params.setMargins(4, 4, 4, 4);
			rangee.addView(carre, params);
		}
		setContentView(grille);
	}
}
