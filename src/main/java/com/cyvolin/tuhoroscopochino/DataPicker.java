/*
 * Shows a date picker dialog that starts on today's date and hands the chosen date to the hosting
 * activity through OnDiaChangedListener. onCreateDialog binds the activity as the callback before
 * building the dialog, so onDateSet can always forward the picked year, month and day.
 */
package com.cyvolin.tuhoroscopochino;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockDialogFragment;

import java.util.Calendar;

public class DataPicker extends SherlockDialogFragment implements DatePickerDialog.OnDateSetListener{
	
	//-----------------------------------
	//Implemento la interfaz para pasar los datos a la activity
			
	OnDiaChangedListener mCallBack;
		
    /**
     * The activity that shows this dialog must implement this interface; month arrives zero-based,
     * as the picker reports it.
     */
    public interface OnDiaChangedListener {
    	public void OnDiaChanged(int year, int month, int day);
        
    }
	//------------------------------------
	

	@Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        
			
	        //Usar la fecha actual como predeterminada
	        
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based (January is 0), the same convention DatePickerDialog
			// uses, so it is passed through unchanged.
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			
			/*************************************************/
			//Nos aseguramos de que la activity realiza la implementacion de la interfaz
			
		    try {
		      // The cast fails when the activity lacks the interface, and the rethrow names that
		      // activity in the message.
		      mCallBack = (OnDiaChangedListener) getSherlockActivity();
		    } catch (ClassCastException e) {
		    	throw new ClassCastException(getSherlockActivity().toString()
		          + " must implement OnDiaChangedListener");
		    }
			/*************************************************/
		    
	        DatePickerDialog datePick;
	        datePick =  new DatePickerDialog(getSherlockActivity(), this, year, month, day);
	        
	        datePick.setMessage(getString(R.string.mensaje_datepicker));
	        
	        return datePick;
	    }
	    
	    public void onDateSet(DatePicker view, int year, int month, int day) {
	    	// A year of 1900 is replaced by 1901 after the warning toast, so 1900 with month 2 and
	    	// day 5 reaches the listener as 1901, 2, 5.
	    	if(year == 1900){
	    		Toast.makeText(view.getContext(),getString(R.string.avisoAnno), Toast.LENGTH_LONG).show();
	    		year=1901;
	    	}
	    	mCallBack.OnDiaChanged(year, month, day);
	    }
	}
