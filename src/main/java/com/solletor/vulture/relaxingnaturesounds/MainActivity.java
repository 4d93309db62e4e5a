/*
 * Plays up to ten looping ambient sound loops at once. Each sound has a tap handler that flips its
 * image, starts or stops its player, and starts or cancels its own sleep countdown. The countdown
 * length comes from a spinner and is read when each sound starts. A phone-state listener stops
 * every playing sound when the phone rings, and a seek bar sets the music-stream volume directly.
 * Lifecycle callbacks pause, resume and destroy the ad views; onDestroy also cancels the
 * countdowns, removes the call listener and then releases the players.
 */
package com.solletor.vulture.relaxingnaturesounds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;

/**
 * Single-screen mixer of ten looping nature sounds that can play at the same time. Tapping a
 * sound's image toggles it, each sound's own sleep countdown stops it, and a volume bar is bound
 * to the music stream.
 */
public class MainActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Each of the ten sound views is a tap target whose image is swapped between its on and off
	 * drawable to show whether its sound is playing.
	 */
	private ImageView ivoceano,ivagua,ivlluvia,ivnoche,ivpajaros,ivbosque,ivamazonas,ivfuego,ivnieve,ivtruenos,ivInfo;
	/**
	 * On/off drawable pairs are loaded once in onCreate and reused on every toggle, so no resource
	 * lookup happens per tap.
	 */
	private Drawable oceanooff,oceanoon,aguaoff,aguaon,lluviaoff,lluviaon,nocheoff,nocheon,pajarosoff,pajaroson,
	bosqueoff,bosqueon,amazonason,amazonasoff,fuegooff,fuegoon,nieveoff,nieveon,truenosoff,truenoson;
	
	/**
	 * One player per sound, paired by number with the handlers below: mp1 ocean through mp10
	 * thunder. Each is created once and released only in onDestroy.
	 */
	private MediaPlayer mp1,mp2,mp3,mp4,mp5,mp6,mp7,mp8,mp9,mp10;
	/**
	 * One countdown per sound. Every start of sound N assigns a new one to timerN, and turning
	 * sound N off cancels it.
	 */
	private CountDownTimer timer1,timer2,timer3,timer4,timer5,timer6,timer7,timer8,timer9,timer10;
	/**
	 * botonN is true while sound N plays; the tap handler uses it to choose between the start
	 * branch and the stop branch.
	 */
	private boolean boton1,boton2,boton3,boton4,boton5,boton6,boton7,boton8,boton9,boton10;
	/**
	 * primeraVezN stays true until sound N first starts. A player from MediaPlayer.create is
	 * already prepared, but after stop() it must be prepared again before start().
	 */
	private boolean primeraVez1,primeraVez2,primeraVez3,primeraVez4,primeraVez5,primeraVez6,primeraVez7,primeraVez8,
	primeraVez9,primeraVez10;
	/**
	 * bNActivo is true from timerN.start() until that countdown finishes or is cancelled. Callers
	 * check it before timerN.cancel() because timerN is null until sound N has been started.
	 * tempActivo is set by every start and cleared when any countdown finishes or is cancelled.
	 */
	private boolean b1Activo,b2Activo,b3Activo,b4Activo,b5Activo,b6Activo,b7Activo,b8Activo,b9Activo,b10Activo,
	tempActivo;
	/**
	 * Kept as a field so onDestroy can unregister the same listener it registered here.
	 */
	TelephonyManager telephonyManager;
	PhoneStateListener callStateListener;
	/**
	 * The bar's range is 0..volMax, the index range of the music stream.
	 */
	private SeekBar barravol;
	private Spinner spin;
	private AudioManager am;
	private int volMax;
	private int volActual;
	private AdView adView;
	/**
	 * Sleep time in minutes, set from the spinner. It is read only when a countdown is built, so a
	 * new choice affects only sounds started afterwards.
	 */
	private int tiempo;
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.activity_main);
		adView = this.findViewById(R.id.adView);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	adView.loadAd(adRequest);
		
    	//Inicializacion de variables de estado de boton y primera vez que se reproduce
		boton1 =false;
		boton2=false;
		boton3=false;
		boton4=false;
		boton5=false;
		boton6=false;
		boton7=false;
		boton8=false;
		boton9=false;
		boton10=false;
		primeraVez1 = true;
		primeraVez2 = true;
		primeraVez3 = true;
		primeraVez4 = true;
		primeraVez5 = true;
		primeraVez6 = true;
		primeraVez7 = true;
		primeraVez8 = true;
		primeraVez9 = true;
		primeraVez10 = true;
		b1Activo=false;
		b2Activo=false;
		b3Activo=false;
		b4Activo=false;
		b5Activo=false;
		b6Activo=false;
		b7Activo=false;
		b8Activo=false;
		b9Activo=false;
		b10Activo=false;
		tempActivo=false;
		
		//Guardo los drawables on/off para poder cambiarlos al pulsar un boton.
		oceanooff = getResources().getDrawable(R.drawable.oceano);
		oceanoon = getResources().getDrawable(R.drawable.oceanoon);
		aguaoff = getResources().getDrawable(R.drawable.agua);
		aguaon = getResources().getDrawable(R.drawable.aguaon);
		lluviaoff = getResources().getDrawable(R.drawable.lluvia);
		lluviaon =getResources().getDrawable(R.drawable.lluviaon);
		nocheoff = getResources().getDrawable(R.drawable.noche);
		nocheon = getResources().getDrawable(R.drawable.nocheon);
		pajarosoff =  getResources().getDrawable(R.drawable.pajaros);
		pajaroson =  getResources().getDrawable(R.drawable.pajaroson);
		bosqueoff =  getResources().getDrawable(R.drawable.bosque);
		bosqueon = getResources().getDrawable(R.drawable.bosqueon);
		amazonasoff =  getResources().getDrawable(R.drawable.amazonas);
		amazonason = getResources().getDrawable(R.drawable.amazonason);
		fuegooff = getResources().getDrawable(R.drawable.fuego);
		fuegoon = getResources().getDrawable(R.drawable.fuegoon);
		nieveoff = getResources().getDrawable(R.drawable.nieve);
		nieveon = getResources().getDrawable(R.drawable.nieveon);
		truenosoff = getResources().getDrawable(R.drawable.trueno);
		truenoson = getResources().getDrawable(R.drawable.truenoon);
		
		//Guardamos las imagenes de la interfaz grafica
		ivoceano = this.findViewById(R.id.ivoceano);
		ivagua = this.findViewById(R.id.ivagua);
		ivlluvia = this.findViewById(R.id.ivlluvia);
		ivnoche = this.findViewById(R.id.ivnoche);
		ivpajaros = this.findViewById(R.id.ivpajaros);
		ivbosque = this.findViewById(R.id.ivbosque);
		ivamazonas = this.findViewById(R.id.ivamazonas);
		ivfuego = this.findViewById(R.id.ivfuego);
		ivnieve = this.findViewById(R.id.ivnieve);
		ivtruenos = this.findViewById(R.id.ivtruenos);
		
		//Preparamos los mediaPlayers para poder activarlos
		mp1= MediaPlayer.create(this, R.raw.oceano);
		mp2= MediaPlayer.create(this, R.raw.agua);
		mp3=MediaPlayer.create(this, R.raw.lluvia);
		mp4= MediaPlayer.create(this, R.raw.noche);
		mp5=MediaPlayer.create(this, R.raw.pajaros);
		mp6= MediaPlayer.create(this, R.raw.bosque);
		mp7= MediaPlayer.create(this, R.raw.amazonas);
		mp8= MediaPlayer.create(this, R.raw.fuego);
		mp9= MediaPlayer.create(this, R.raw.nieve);
		mp10= MediaPlayer.create(this, R.raw.truenos);
		//Colocamos sonidos en loop.
		mp1.setLooping(true);
		mp2.setLooping(true);
		mp3.setLooping(true);
		mp4.setLooping(true);
		mp5.setLooping(true);
		mp6.setLooping(true);
		mp7.setLooping(true);
		mp8.setLooping(true);
		mp9.setLooping(true);
		mp10.setLooping(true);
        //Inicializar Barra de volumen y tomar volumen actual
        am=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // The stream's maximum index becomes the bar's maximum, so a bar position maps one-to-one
        // onto a volume index.
        volMax=am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volActual=am.getStreamVolume(AudioManager.STREAM_MUSIC);
        barravol= findViewById(R.id.seekBar1);
        // The range is set before the progress, and the listener is attached only after both, so
        // this initial setup does not call onProgressChanged or change the volume.
        barravol.setMax(volMax);
        barravol.setProgress(volActual);
        barravol.setOnSeekBarChangeListener(this);
        //Inicializar Spinner para los tiempos, y guardamos su valor.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.tiempos, android.R.layout.simple_spinner_item);
        spin = findViewById(R.id.spinner1);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(adapter);
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	            @Override
	            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
	              // Positions 0 to 10 map to 5, 10, 15, 30, 45, 60, 90, 120, 180, 300 and 600
	              // minutes. For example, position 3 gives 30 minutes. Any other position leaves
	              // tiempo unchanged.
	              switch (position){
	                  case 0:
	                  tiempo=5;
	                  break;
	                  case 1:
		                  tiempo=10;
		                  break;
	                  case 2:
		                  tiempo=15;
		                  break;
	                  case 3:
		                  tiempo=30;
		                  break;
	                  case 4:
		                  tiempo=45;
		                  break;
	                  case 5:
		                  tiempo=60;
		                  break;
	                  case 6:
		                  tiempo=90;
		                  break;
	                  case 7:
		                  tiempo=120;
		                  break;
	                  case 8:
		                  tiempo=180;
		                  break;
	                  case 9:
		                  tiempo=300;
		                  break;
	                  case 10:
		                  tiempo=600;
		                  break;
	              }
	            }
	            @Override
	            public void onNothingSelected(AdapterView<?> parent) {
	            	// With no selection, fall back to the shortest time of 5 minutes.
	            	tiempo = 5;
	            }
        });
        //Si se produce una llamada, para todo
        telephonyManager =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        callStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                // Only the ringing state stops playback; off-hook and idle states are ignored, and
                // nothing is restarted after the call.
                if(state==TelephonyManager.CALL_STATE_RINGING)
                {
                    // The countdowns are cancelled before the bNActivo flags are cleared below,
                    // because cancelarTimers uses those flags to decide which timers to cancel.
                    cancelarTimers();
                    tempActivo=false;
                    // Each block resets one playing sound exactly as a manual stop tap would: off
                    // image, player stopped, and both of its flags cleared.
                    if (boton1 == true){
			        	ivoceano.setImageDrawable(oceanooff);
			        	mp1.stop();
			        	boton1=false;
			        	b1Activo=false;
			        }
			        if (boton2 == true){
			        	ivagua.setImageDrawable(aguaoff);
			        	mp2.stop();
			        	boton2 = false;
			        	b2Activo=false;
			        }
			        if (boton3 == true){
			        	ivlluvia.setImageDrawable(lluviaoff);
			        	mp3.stop();
			        	boton3 = false;
			        	b3Activo=false;
			        }
			        if (boton4 == true){
			        	ivnoche.setImageDrawable(nocheoff);
			        	mp4.stop();
			        	boton4 = false;
			        	b4Activo=false;
			        }
			        if (boton5 == true){
			        	ivpajaros.setImageDrawable(pajarosoff);
			        	mp5.stop();
			        	boton5 = false;
			        	b5Activo=false;
			        }
			        if (boton6 == true){
			        	ivbosque.setImageDrawable(bosqueoff);
			        	mp6.stop();
			        	boton6 = false;
			        	b6Activo=false;
			        }
			        if (boton7 == true){
			        	ivamazonas.setImageDrawable(amazonasoff);
			        	mp7.stop();
			        	boton7 = false;
			        	b7Activo=false;
			        }
			        if(boton8 == true){
			        	ivfuego.setImageDrawable(fuegooff);
			        	mp8.stop();
			        	boton8 = false;
			        	b8Activo=false;
			        }
			        if(boton9== true){
			        	ivnieve.setImageDrawable(nieveoff);
			        	mp9.stop();
			        	boton9 = false;
			        	b9Activo=false;
			        }
			        if(boton10 == true){
			        	ivtruenos.setImageDrawable(truenosoff);
			        	mp10.stop();
			        	boton10 = false;
			        	b10Activo=false;
			        }
                }
            }
        };
        // Registers for call-state changes; the matching LISTEN_NONE call in onDestroy removes it.
        telephonyManager.listen(callStateListener,PhoneStateListener.LISTEN_CALL_STATE);//Detecta cuando ocurre una llamada
	}
	//Metodo que hace que se ajuste el volumen de reproduccion se acuerdo a la barra.
	@Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
		// The bar position is used directly as the stream volume index. Flags 0 means no system
		// volume UI and no sound. For example, dragging to 7 of 15 sets index 7.
		am.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);
    }

    /**
     * Touch start and end need no handling; the volume is applied on every progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    //Cuando pulsamos el boton1...
	public void oceano(View view) throws IllegalStateException, IOException{
        // Off: show the on image, prepare again if the player was stopped before, start it and
        // begin the countdown. On: undo all of that.
        if ( boton1 == false){
        	ivoceano.setImageDrawable(oceanoon);
        	// Every start after the first follows a stop(), and a stopped player throws
        	// IllegalStateException on start() unless prepared again.
        	if (primeraVez1==false){
        		mp1.prepare();
        	} else{
        		primeraVez1 = false;
        	}
        	mp1.start();
        	boton1= true;
        	b1Activo=true;
        	// tiempo is in minutes, so the duration is tiempo × 60 × 1000 ms. For example, 30
        	// gives 1,800,000 ms, and the largest choice, 600, gives 36,000,000 ms, well within
        	// int range.
        	timer1  = new CountDownTimer(tiempo*60*1000, 100) {

			     // The 100 ms tick interval has no effect because onTick does nothing; only
			     // onFinish matters.
			     public void onTick(long millisUntilFinished) {
			         //Despues de cada tick este metodo se ejecuta.
			     }

			     // When the countdown expires, the sound is reset just as a second tap would reset
			     // it, except that the timer does not need cancelling.
			     public void onFinish() {
			         //Cuando termina el tiempo se ejecuta.
			    	 ivoceano.setImageDrawable(oceanooff);
			     	mp1.stop();
			     	boton1= false;
			     	b1Activo=false;
			     	tempActivo=false;
			     }
        	};
        	// The countdown starts only after the player has started, so its length is measured
        	// from when the sound begins.
        	timer1.start();
        	tempActivo = true;
        }
        else{
        	// timer1 was assigned when this sound started, so it is non-null whenever boton1 is
        	// true here.
        	ivoceano.setImageDrawable(oceanooff);
        	mp1.stop();
        	boton1 = false;
        	b1Activo=false;
        	// Cancels this sound's own countdown; the other sounds' countdowns keep running.
        	timer1.cancel();
        	tempActivo=false;
        }
    }
	//Cuando pulsamos el boton2...
	public void agua(View view) throws IllegalStateException, IOException{
        if ( boton2 == false){
        	ivagua.setImageDrawable(aguaon);
        	if (primeraVez2==false){
        		mp2.prepare();
        	} else{
        		primeraVez2 = false;
        	}
        	mp2.start();
        	boton2= true;
        	b2Activo=true;
        	// A fresh countdown is built on each start using the current tiempo; the previous
        	// timer2 was already finished or cancelled.
        	timer2  = new CountDownTimer(tiempo*60*1000, 100) {

			     public void onTick(long millisUntilFinished) {
			         //Despues de cada tick este metodo se ejecuta.
			     }

			     public void onFinish() {
			         //Cuando termina el tiempo se ejecuta.
			    	 ivagua.setImageDrawable(aguaoff);
				     mp2.stop();
				     boton2= false;
				     b2Activo=false;
				     tempActivo=false;
			     }
        	};
        	timer2.start();
        	tempActivo = true;
        }
        else{
        	ivagua.setImageDrawable(aguaoff);
        	mp2.stop();
        	boton2 = false;
        	timer2.cancel();
        	b2Activo=false;
        	tempActivo=false;
        }
    }
	//Cuando pulsamos el boton3...
	public void lluvia(View view) throws IllegalStateException, IOException{
        if ( boton3 == false){
        	ivlluvia.setImageDrawable(lluviaon);
        	if (primeraVez3==false){
        		mp3.prepare();
        	} else{
        		primeraVez3 = false;
        	}
        	mp3.start();
        	boton3= true;
        	b3Activo=true;
        	timer3  = new CountDownTimer(tiempo*60*1000, 100) {

			     public void onTick(long millisUntilFinished) {
			         //Despues de cada tick este metodo se ejecuta.
			     }

			     public void onFinish() {
			         //Cuando termina el tiempo se ejecuta.
			    	 ivlluvia.setImageDrawable(lluviaoff);
					 mp3.stop();
					 boton3= false;
					 b3Activo=false;
					 tempActivo=false;
			     }
        	};
        	timer3.start();
        	tempActivo = true;
        }
        else{
        	ivlluvia.setImageDrawable(lluviaoff);
        	mp3.stop();
        	boton3 = false;
        	timer3.cancel();
        	b3Activo=false;
        	tempActivo=false;
        }
    }
	//Cuando pulsamos el boton4...
	public void noche(View view) throws IllegalStateException, IOException{
        if ( boton4 == false){
        	ivnoche.setImageDrawable(nocheon);
        	if (primeraVez4==false){
        		mp4.prepare();
        	} else{
        		primeraVez4 = false;
        	}
        	mp4.start();
        	boton4=true;
        	b4Activo=true;
        	timer4  = new CountDownTimer(tiempo*60*1000, 100) {

			     public void onTick(long millisUntilFinished) {
			         //Despues de cada tick este metodo se ejecuta.
			     }

			     public void onFinish() {
			         //Cuando termina el tiempo se ejecuta.
			    	 ivnoche.setImageDrawable(nocheoff);
						mp4.stop();
						boton4= false;
						b4Activo=false;
						tempActivo=false;
			     }
        	};
        	timer4.start();
        	tempActivo = true;
        }
        else{
        	ivnoche.setImageDrawable(nocheoff);
        	mp4.stop();
        	boton4 = false;
        	timer4.cancel();
        	b4Activo=false;
        	tempActivo=false;
        }
    }
	//Cuando pulsamos el boton5...
	public void pajaros(View view) throws IllegalStateException, IOException{
        if ( boton5 == false){
        	ivpajaros.setImageDrawable(pajaroson);
        	if (primeraVez5==false){
        		mp5.prepare();
        	} else{
        		primeraVez5 = false;
        	}
        	mp5.start();
        	boton5= true;
        	b5Activo=true;
        	timer5  = new CountDownTimer(tiempo*60*1000, 100) {

			     public void onTick(long millisUntilFinished) {
			         //Despues de cada tick este metodo se ejecuta.
			     }

			     public void onFinish() {
			         //Cuando termina el tiempo se ejecuta.
			    	 ivpajaros.setImageDrawable(pajarosoff);
				     	mp5.stop();
				     	boton5= false;
				     	b5Activo=false;
				     	tempActivo=false;
			     }
        	};
        	timer5.start();
        	tempActivo = true;
        }
        else{
        	ivpajaros.setImageDrawable(pajarosoff);
        	mp5.stop();
        	boton5 = false;
        	b5Activo=false;
        	timer5.cancel();
        	tempActivo=false;
        }
    }
	//Cuando pulsamos el boton6...
	public void bosque(View view) throws IllegalStateException, IOException{
        if ( boton6 == false){
        	ivbosque.setImageDrawable(bosqueon);
        	if (primeraVez6==false){
        		mp6.prepare();
        	} else{
        		primeraVez6 = false;
        	}
	    	mp6.start();
	    	boton6= true;
	    	b6Activo=true;
	        timer6  = new CountDownTimer(tiempo*60*1000, 100) {
	
				     public void onTick(long millisUntilFinished) {
				         //Despues de cada tick este metodo se ejecuta.
				     }
				
				     public void onFinish() {
				         //Cuando termina el tiempo se ejecuta.
				    	 ivbosque.setImageDrawable(bosqueoff);
					     mp6.stop();
					     boton6= false;
					     b6Activo=false;
					     tempActivo=false;
				     }
	        };
	        timer6.start();
	        tempActivo = true;
        }
        else{
        	ivbosque.setImageDrawable(bosqueoff);
        	mp6.stop();
        	boton6 = false;
        	b6Activo=false;
        	timer6.cancel();
        	tempActivo=false;
        }
    }
	//Cuando pulsamos el boton7...
	public void amazonas(View view) throws IllegalStateException, IOException{
        if ( boton7 == false){
        	ivamazonas.setImageDrawable(amazonason);
        	if (primeraVez7==false){
        		mp7.prepare();
        	} else{
        		primeraVez7 = false;
        	}
	    	mp7.start();
	    	boton7= true;
	    	b7Activo=true;
	    	timer7  = new CountDownTimer(tiempo*60*1000, 100) {
	
				     public void onTick(long millisUntilFinished) {
				         //Despues de cada tick este metodo se ejecuta.
				     }
				
				     public void onFinish() {
				         //Cuando termina el tiempo se ejecuta.
				    	 ivamazonas.setImageDrawable(amazonasoff);
					     mp7.stop();
					     boton7= false;
					     b7Activo=false;
					     tempActivo=false;
				     }
	        };
	        timer7.start();
	        tempActivo = true;
        }
        else{
        	ivamazonas.setImageDrawable(amazonasoff);
        	mp7.stop();
        	boton7 = false;
        	b7Activo=false;
        	timer7.cancel();
        	tempActivo=false;
        }
    }
	//Cuando pulsamos el boton8...
	public void fuego(View view) throws IllegalStateException, IOException{
        if ( boton8 == false){
        	ivfuego.setImageDrawable(fuegoon);
        	if (primeraVez8==false){
        		mp8.prepare();
        	} else{
        		primeraVez8 = false;
        	}
	    	mp8.start();
	    	boton8= true;
	    	b8Activo=true;
	    	timer8  = new CountDownTimer(tiempo*60*1000, 100) {
	
				     public void onTick(long millisUntilFinished) {
				         //Despues de cada tick este metodo se ejecuta.
				     }
				
				     public void onFinish() {
				         //Cuando termina el tiempo se ejecuta.
				    	 ivfuego.setImageDrawable(fuegooff);
					     mp8.stop();
					     boton8= false;
					     b8Activo=false;
					     tempActivo=false;
				     }
	        };
	        timer8.start();
	        tempActivo = true;
        }
        else{
        	ivfuego.setImageDrawable(fuegooff);
        	mp8.stop();
        	boton8 = false;
        	b8Activo=false;
        	timer8.cancel();
        	tempActivo=false;
        }
    }
	//Cuando pulsamos el boton9...
	public void nieve(View view) throws IllegalStateException, IOException{
        if ( boton9 == false){
        	ivnieve.setImageDrawable(nieveon);
        	if (primeraVez9==false){
        		mp9.prepare();
        	} else{
        		primeraVez9 = false;
        	}
	    	mp9.start();
	    	boton9= true;
	    	b9Activo=true;
	    	timer9  = new CountDownTimer(tiempo*60*1000, 100) {
	
				     public void onTick(long millisUntilFinished) {
				         //Despues de cada tick este metodo se ejecuta.
				     }
				
				     public void onFinish() {
				         //Cuando termina el tiempo se ejecuta.
				    	 ivnieve.setImageDrawable(nieveoff);
					     mp9.stop();
					     boton9= false;
					     b9Activo=false;
					     tempActivo=false;
				     }
	        };
	        timer9.start();
	        tempActivo = true;
        }
        else{
        	ivnieve.setImageDrawable(nieveoff);
        	mp9.stop();
        	boton9 = false;
        	b9Activo=false;
        	timer9.cancel();
        	tempActivo=false;
        }
    }
	//Cuando pulsamos el boton10...
	public void truenos(View view) throws IllegalStateException, IOException{
        if ( boton10 == false){
        	ivtruenos.setImageDrawable(truenoson);
        	if (primeraVez10==false){
        		mp10.prepare();
        	} else{
        		primeraVez10 = false;
        	}
	    	mp10.start();
	    	boton10= true;
	    	b10Activo=true;
	    	timer10  = new CountDownTimer(tiempo*60*1000, 100) {
	
				     public void onTick(long millisUntilFinished) {
				         //Despues de cada tick este metodo se ejecuta.
				     }
				
				     public void onFinish() {
				         //Cuando termina el tiempo se ejecuta.
				    	 ivtruenos.setImageDrawable(truenosoff);
					     mp10.stop();
					     boton10= false;
					     b10Activo=false;
					     tempActivo=false;
				     }
	        };
	        timer10.start();
	        tempActivo = true;
        }
        else{
        	ivtruenos.setImageDrawable(truenosoff);
        	mp10.stop();
        	boton10 = false;
        	b10Activo=false;
        	timer10.cancel();
        	tempActivo=false;
        }
    }
	public void botoninfo(View view){
		// The info text is placed in its own TextView, rather than a dialog message, so that the
		// link movement method can make links in it tappable.
		final TextView texto = new TextView(this);
		texto.setText(R.string.info);
		texto.setMovementMethod(LinkMovementMethod.getInstance());
		texto.setGravity(Gravity.CENTER);
		// A null listener on the positive button means OK only dismisses the dialog.
		AlertDialog alertDialog = new AlertDialog.Builder(this).setPositiveButton("OK",null).setView(texto).create();
		alertDialog.show();
	}
	public void botonvota(View view){
		// Opens this app's store page with ACTION_VIEW, which lets the system choose a store app
		// or a browser.
		Intent viewIntent = 
		          new Intent(Intent.ACTION_VIEW,
		          Uri.parse("https://play.google.com/store/apps/details?id=com.solletor.vulture.relaxingnaturesounds"));
		        startActivity(viewIntent);
	}
	public void botonmas(View view){
		// Opens the developer's store listing the same way.
		Intent viewIntent = 
		          new Intent(Intent.ACTION_VIEW,
		          Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
		        startActivity(viewIntent);
	}
	// Cancels every running countdown. Each flag guards against a timer that is still null.
	private void cancelarTimers(){
		// Each cancel is guarded by its flag, so untouched sounds with null timers are skipped.
		if (b1Activo) timer1.cancel();
		if (b2Activo) timer2.cancel();
		if (b3Activo) timer3.cancel();
		if (b4Activo) timer4.cancel();
		if (b5Activo) timer5.cancel();
		if (b6Activo) timer6.cancel();
		if (b7Activo) timer7.cancel();
		if (b8Activo) timer8.cancel();
		if (b9Activo) timer9.cancel();
		if (b10Activo) timer10.cancel();
	}
	@Override //Cuando el usuario pulsa el boton fisico atras
	public void onBackPressed() {
		// Cancels every running countdown before the activity finishes, so no onFinish runs
		// afterwards.
		cancelarTimers();
		// The ad library's back handling runs before super, which finishes the activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
	@Override
	public void onPause(){
		// The banner is paused before the activity's own pause.
		adView.pause();
		super.onPause();
	}
	@Override
	public void onResume(){
		// super.onResume runs first, then both ad SDKs are resumed.
		super.onResume();
		adView.resume();
		startAppAd.onResume();
	}
	@Override
	public void onDestroy(){
		adView.destroy();
		// Every running countdown is cancelled, and the call-state listener removed, before the
		// players are released, so neither can call stop() on a released player.
		cancelarTimers();
		telephonyManager.listen(callStateListener,PhoneStateListener.LISTEN_NONE);
		// Players are released last, after nothing left can call stop() on them; any player that
		// is still playing is released as well.
		mp1.release();
		mp2.release();
		mp3.release();
		mp4.release();
		mp5.release();
		mp6.release();
		mp7.release();
		mp8.release();
		mp9.release();
		mp10.release();
		super.onDestroy();
	}
}
