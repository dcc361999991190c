package com.seldedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seldedor.nourrice.R;
import com.seldedor.parametre.CongeActivity;
import com.seldedor.parametre.CotisationsActivity;
import com.seldedor.parametre.EmployeActivity;
import com.seldedor.parametre.EmployeurActivity;
import com.seldedor.parametre.EnfantActivity;
import com.seldedor.parametre.JourneeTypeActivity;
import com.seldedor.parametre.SauvegardeActivity;

/**
 * Base of every screen. Each layout holds its own title bar, whose text this class sets. It also
 * holds the clicks of the dashboard (layout depart): each feature button opens its screen, and the
 * help button opens the help page.
 */
public abstract class DashboardActivity extends Activity {

	public void setTitleFromActivityLabel(int textViewId, String title) {
		TextView titre = (TextView) findViewById(textViewId);
		if (titre != null) {
			titre.setText(title);
		}
	}

	/**
	 * Called by the feature buttons of the dashboard (android:onClick in depart.xml).
	 */
	public void onClickFeature(View v) {
		Class<?> ecran;
		switch (v.getId()) {
		case R.id.home_btn_feature1:
			ecran = EmployeActivity.class;
			break;
		case R.id.home_btn_feature2:
			ecran = EnfantActivity.class;
			break;
		case R.id.home_btn_feature3:
			ecran = EmployeurActivity.class;
			break;
		case R.id.home_btn_feature4:
			ecran = OngletAgenda.class;
			break;
		case R.id.home_btn_feature5:
			ecran = PointageLibreActivity.class;
			break;
		case R.id.home_btn_feature6:
			ecran = OngletStatistiques.class;
			break;
		case R.id.home_btn_feature7:
			ecran = CotisationsActivity.class;
			break;
		case R.id.home_btn_feature8:
			ecran = JourneeTypeActivity.class;
			break;
		case R.id.home_btn_feature9:
			ecran = CongeActivity.class;
			break;
		case R.id.home_btn_feature10:
			ecran = SauvegardeActivity.class;
			break;
		default:
			return;
		}
		startActivity(new Intent(getApplicationContext(), ecran));
	}

	/**
	 * Called by the help button of the dashboard.
	 */
	public void onClickAbout(View v) {
		startActivity(new Intent(getApplicationContext(), AboutActivity.class));
	}
}
