/*
 * A simulated FlyPic LED and switch panel for the HADES simulator that passes several PIC port
 * pins through to output pins, lights eight circles from port B and plays a tone whose pitch
 * follows pin A4. The constructor sets state and creates the ports, setSymbol builds the shapes,
 * and each evaluate call reads the inputs, schedules outputs and repaints through showState. Mouse
 * clicks on the symbol flip the shared flags liga, B0_out, B0_out_0, A4_out and A4_out_0 and then
 * call evaluate or showState. When A4 is an input, its low readings are timed to get a frequency,
 * and changeFreq, Play and Stop turn that into a looping μ-law sine.
 */
package dpi.led;

import hades.models.PortStdLogic1164;
import hades.models.StdLogic1164;
import hades.models.gates.GenericGate;
import hades.simulator.Port;
import hades.symbols.Circle;
import hades.symbols.Rectangle;
import hades.symbols.Symbol;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.InputStream;

import jfig.canvas.FigCanvasEvent;
import jfig.objects.FigAttribs;

import sun.audio.AudioData;
import sun.audio.AudioPlayer;
import sun.audio.ContinuousAudioDataStream;

/**
 * Painel de LEDs para simulação do FlyPic.
 */

public class FlyPicLed1 extends GenericGate {

   /**
    * Numerator of the period calculation in changeFreq; a measured frequency of 400 gives 8000 /
    * 400 = 20 samples per cycle.
    */
   private static double BASE = 8000.0;
   
   /**
    * Indexes into posicoes for each shape; initDisplay relies on the strings in initFields being
    * in this same order.
    */
   private final int POS_B0 = 0;
   
   private final int POS_B1 = 1;
   
   private final int POS_B2 = 2;
   
   private final int POS_B3 = 3;
   
   private final int POS_B4 = 4;
   
   private final int POS_B5 = 5;
   
   private final int POS_B6 = 6;
   
   private final int POS_B7 = 7;
   
   private final int POS_LIGA = 8;
   
   private final int POS_DESLIGADO = 9;
   
   private final int POS1_B0_OUT = 10;
   
   private final int POS2_B0_OUT = 11;
   
   private final int POS_PUSH_B0 = 12;
   
   private final int POS_PUSH_A4 = 13;
   
   private final int POS1_A4_OUT = 14;
   
   private final int POS2_A4_OUT = 15;
   
   /**
    * Lit state of each LED, written by evaluate and read by showState to pick a circle's fill
    * colour.
    */
   private boolean B0_ligado;
   
   private boolean B1_ligado;
   
   private boolean B2_ligado;
   
   private boolean B3_ligado;
   
   private boolean B4_ligado;
   
   private boolean B5_ligado;
   
   private boolean B6_ligado;
   
   private boolean B7_ligado;
   
   private boolean A4_ligado;
   
   /**
    * True while the panel drives B0 rather than reading it; in that mode the B0 LED is forced off.
    */
   private boolean B0_out;
   
   /**
    * One-shot request set by the B0 push button: the next evaluate drives B0 low at once and
    * clears it.
    */
   private boolean B0_out_0;
   
   /**
    * Same as B0_out for pin A4; while false, A4 is read and timed to set the tone frequency.
    */
   private boolean A4_out;
   
   private boolean A4_out_0;

   /**
    * Panel power: when false, showState paints lit LEDs white, the same as unlit ones.
    */
   private boolean liga;
   
   private boolean desligado;
   
   private Circle circulo;
   
   private Circle circulo_1;
   
   private Circle circulo_2;
   
   private Circle circulo_3;
   
   private Circle circulo_4;
   
   private Circle circulo_5;
   
   private Circle circulo_6;
   
   private Circle circulo_7;
   
   private Rectangle retangulo_liga;
	   
   private Rectangle retangulo_desligado;
   
   private Rectangle retangulo1_B0_out;
   
   private Rectangle retangulo2_B0_out;
   
   private Rectangle retangulo_push_B0;
   
   private Rectangle retangulo_push_A4;
   
   private Rectangle retangulo1_A4_out;
   
   private Rectangle retangulo2_A4_out;
   
   /**
    * Shape geometry strings in coordinates relative to the symbol, one per POS_ index.
    */
   String[] posicoes;
   
   private  PortStdLogic1164 port_B0;
   
   private  PortStdLogic1164 port_B1;
   
   private  PortStdLogic1164 port_B2;
   
   private  PortStdLogic1164 port_B3;
   
   private  PortStdLogic1164 port_B4;
   
   private  PortStdLogic1164 port_B5;
   
   private  PortStdLogic1164 port_B6;
   
   private  PortStdLogic1164 port_B7;
   
   private  PortStdLogic1164 port_B5_out;
   
   private  PortStdLogic1164 port_B6_out;
   
   private  PortStdLogic1164 port_B7_out;
   
   private  PortStdLogic1164 port_B1_out_down;
   
   private  PortStdLogic1164 port_B7_out_down;
   
   private  PortStdLogic1164 port_A0;
   
   private  PortStdLogic1164 port_A1;
   
   private  PortStdLogic1164 port_A2;
   
   private  PortStdLogic1164 port_A3;
   
   private  PortStdLogic1164 port_A4;
   
   private  PortStdLogic1164 port_A0_out;
   
   private  PortStdLogic1164 port_A1_out;
   
   private  PortStdLogic1164 port_A2_out;
   
   private  PortStdLogic1164 port_A3_out;
   
   private  PortStdLogic1164 port_bitZero_out; 
   
   /**
    * Receives a copy of each A4 value read in input mode.
    */
   StdLogic1164 valor_anterior;
   
   /**
    * Simulation time of the last evaluate that read A4 low; the gap to the next one is the
    * measured period.
    */
   double tempoSimulador;
   
   /**
    * Stream now playing, or null when nothing plays; Play replaces it and Stop clears it.
    */
   private InputStream soundStream;
   
   /**
    * One period of μ-law samples, looped by the stream that Play starts.
    */
   private byte[] sound;
  
   public int periode;
   
   private double omega;
   
   /**
    * Peak amplitude of the sine before encoding.
    */
   private double ampli;
   
   /**
    * Last frequency passed to changeFreq.
    */
   private double freq_anterior;
	  
   public String getSymbolResorceName() {
        return "FlyPicLed1.sym";
    }
    
    public void elaborate(Object cause) {
        // The simulator is cached here because evaluate calls simulator.getSimTime, so elaboration
        // must come before the first evaluate.
        simulator = parent.getSimulator();
    }
    
    /**
     * Called by the simulator on port changes and directly by mousePressed; drives pass-through
     * outputs with zero delay, then handles the two bidirectional pins A4 and B0, then the LEDs.
     */
    synchronized public void evaluate(Object cause) {

    	double delay = 0;
  
    	StdLogic1164 b1_value = port_B1.getValueOrU();
    	StdLogic1164 b2_value = port_B2.getValueOrU();
    	StdLogic1164 b3_value = port_B3.getValueOrU();
    	StdLogic1164 b4_value = port_B4.getValueOrU();
    	StdLogic1164 b5_value = port_B5.getValueOrU();
    	StdLogic1164 b6_value = port_B6.getValueOrU();
    	StdLogic1164 b7_value = port_B7.getValueOrU();
    	StdLogic1164 a0_value = port_A0.getValueOrU();
    	StdLogic1164 a1_value = port_A1.getValueOrU();
    	StdLogic1164 a2_value = port_A2.getValueOrU();
    	StdLogic1164 a3_value = port_A3.getValueOrU();
    	StdLogic1164 z_value = new StdLogic1164('Z');
    	
    	scheduleOutputValueAfter(port_A0_out, a0_value, delay);
    	scheduleOutputValueAfter(port_A1_out, a1_value, delay);
    	scheduleOutputValueAfter(port_A2_out, a2_value, delay);
    	scheduleOutputValueAfter(port_A3_out, a3_value, delay);
    	scheduleOutputValueAfter(port_B5_out, b5_value, delay);
    	scheduleOutputValueAfter(port_B6_out, b6_value, delay);
    	scheduleOutputValueAfter(port_B7_out, b7_value, delay);
    	scheduleOutputValueAfter(port_B1_out_down, b1_value, delay);
    	scheduleOutputValueAfter(port_B7_out_down, b7_value, delay);
    	StdLogic1164 zero_verdadeiro = new StdLogic1164('0');
    	// The output named "0" is driven to a constant '0' on every evaluation.
    	scheduleOutputValueAfter(port_bitZero_out, zero_verdadeiro, delay);
       	    	
    	// A4 in input mode: released, read and timed; otherwise the panel drives it.
    	if (!(A4_out)) {
    		
    		// Drives Z while A4 is in input mode, so the panel's earlier '0' or '1' on this pin is
    		// released and other drivers set its level.
    		scheduleOutputValueAfter(port_A4, z_value, delay);
       		StdLogic1164 a4_value = port_A4.getValueOrU();
       		valor_anterior.setValue(a4_value.getValue());
       			
       		// The interval is taken between successive evaluations that read A4 low, not only
       		// between falling edges.
       		if(a4_value.is_0()){
       			    
       			double tempoAgora = simulator.getSimTime();
       			// Example: low readings at times 0.010 and 0.0125 give 1 / 0.0025 = 400.
       			double freq = 1/(tempoAgora - tempoSimulador);
       			      
       			// The buffer is rebuilt and playback restarted only when the measured frequency
       			// changes, so a steady input does not keep restarting the sound. freq_anterior
       			// starts at 100, matching the initial 80-sample period. A second low reading at
       			// the same time measures no period.
       			if (freq != freq_anterior && tempoAgora > tempoSimulador){
       				freq_anterior = freq;
       				changeFreq(freq);
       				Play();
       			}  
       			      
       			tempoSimulador = tempoAgora;
       		}
       		
       	}
	    		
	    	else {
	    		
	    	   // The push button gives a low pulse: '0' now, then the '1' below two time units
	    	   // later.
	    	   if(A4_out_0 == true){
	    		   
	    		StdLogic1164 zero = new StdLogic1164('0');
	    	    scheduleOutputValueAfter(port_A4, zero, delay); 	
	    	    A4_out_0 = false;
	    	}
	    	   
	    	StdLogic1164 um = new StdLogic1164('1');
	   	    // Scheduled on every evaluation in output mode, so A4 returns to '1' two time units
	   	    // after any pulse.
	   	    scheduleOutputValueAfter(port_A4, um, 2);

	    	 }
	    	
    	// B0 works like A4 in output mode: an optional '0' now from the push button, then '1' two
    	// time units later.
    	if (B0_out == true){  
    		
    		if(B0_out_0 == true){
    	
    	    StdLogic1164 zero = new StdLogic1164('0');
    	    scheduleOutputValueAfter(port_B0, zero, delay); 	
    	    B0_out_0 = false;
    		}
    	    StdLogic1164 um = new StdLogic1164('1');
    	    scheduleOutputValueAfter(port_B0, um, 2);
      	}
    	
    	// In input mode B0 is released with Z and the LED follows the value read; in output mode
    	// the LED stays off.
    	if(!(B0_out)){
    		scheduleOutputValueAfter(port_B0, z_value, delay);
    		StdLogic1164 b0_value_out = port_B0.getValueOrU();
    		
    		if (b0_value_out.is_1()){
    			B0_ligado = true;
    		}
    		else{
    			B0_ligado = false;
    		}
    	}
    	else{
    		B0_ligado = false;
    	}
    	
    	// Only a solid '1' lights an LED; 'U', 'X', 'Z' and '0' all leave it off.
    	if (b1_value.is_1()){
			B1_ligado = true;
		}
		else{
			B1_ligado = false;
		}
    	
    	if (b2_value.is_1()){
			B2_ligado = true;
		}
		else{
			B2_ligado = false;
		}
    	
    	if (b3_value.is_1()){
			B3_ligado = true;
		}
		else{
			B3_ligado = false;
		}
    	
    	if (b4_value.is_1()){
			B4_ligado = true;
		}
		else{
			B4_ligado = false;
		}
    	
    	if (b5_value.is_1()){
			B5_ligado = true;
		}
		else{
			B5_ligado = false;
		}
    	
    	if (b6_value.is_1()){
			B6_ligado = true;
		}
		else{
			B6_ligado = false;
		}
    	
    	if (b7_value.is_1()){
			B7_ligado = true;
		}
		else{
			B7_ligado = false;
		}
    	
      	// Repaints after every evaluation so the LEDs track the ports.
      	showState();
    }

    public void setSymbol(Symbol sym) {
        this.symbol = sym;
        symbol.setInstanceLabel(name);
        // The shapes exist only from here on; showState returns early until a symbol is set.
        initDisplay();
    }

    /**
     * Builds one circle per B pin and the rectangles for the switches and buttons, places them
     * from posicoes and adds them to the symbol so they are drawn with it. posicoes is filled by
     * the constructor, so this must run after initFields.
     */
    private final void initDisplay() {
    	
    	circulo = new Circle();
    	circulo_1 = new Circle();
    	circulo_2 = new Circle();
    	circulo_3 = new Circle();
    	circulo_4 = new Circle();
    	circulo_5 = new Circle();
    	circulo_6 = new Circle();
    	circulo_7 = new Circle();
    	      	
    	retangulo_liga = new Rectangle();
    	retangulo_desligado = new Rectangle();
    	retangulo1_B0_out = new Rectangle();
    	retangulo2_B0_out = new Rectangle();
    	retangulo_push_B0 = new Rectangle();
    	retangulo_push_A4 = new Rectangle();
    	retangulo1_A4_out = new Rectangle();
    	retangulo2_A4_out = new Rectangle();
    	
    		
        circulo.initialize(posicoes[POS_B0]);
        circulo_1.initialize(posicoes[POS_B1]);
        circulo_2.initialize(posicoes[POS_B2]);
        circulo_3.initialize(posicoes[POS_B3]);
        circulo_4.initialize(posicoes[POS_B4]);
        circulo_5.initialize(posicoes[POS_B5]);
        circulo_6.initialize(posicoes[POS_B6]);
        circulo_7.initialize(posicoes[POS_B7]);
        
        retangulo_liga.initialize(posicoes[POS_LIGA]);
        retangulo_desligado.initialize(posicoes[POS_DESLIGADO]);
        retangulo1_B0_out.initialize(posicoes[POS1_B0_OUT]);
        retangulo2_B0_out.initialize(posicoes[POS2_B0_OUT]);
        retangulo_push_B0.initialize(posicoes[POS_PUSH_B0]);
        retangulo_push_A4.initialize(posicoes[POS_PUSH_A4]);
        retangulo1_A4_out.initialize(posicoes[POS1_A4_OUT]);
        retangulo2_A4_out.initialize(posicoes[POS2_A4_OUT]);
            
        
        getSymbol().addMember(circulo);
        getSymbol().addMember(circulo_1); 
        getSymbol().addMember(circulo_2); 
        getSymbol().addMember(circulo_3); 
        getSymbol().addMember(circulo_4); 
        getSymbol().addMember(circulo_5); 
        getSymbol().addMember(circulo_6); 
        getSymbol().addMember(circulo_7);
        
        getSymbol().addMember(retangulo_liga);
        getSymbol().addMember(retangulo_desligado);  
        getSymbol().addMember(retangulo1_B0_out);
        getSymbol().addMember(retangulo2_B0_out);
        getSymbol().addMember(retangulo_push_B0);
        getSymbol().addMember(retangulo_push_A4);
        getSymbol().addMember(retangulo1_A4_out);
        getSymbol().addMember(retangulo2_A4_out);     
        

        showState();
    }

    /**
     * Recomputes every shape's fill from the current flags and repaints each shape that has a
     * painter.
     */
    private final synchronized void showState() {
        // Before setSymbol the shapes are still null, so this early return avoids touching them.
        if (getSymbol() == null) {
            return;
        }
        FigAttribs att = circulo.getAttributes();
        FigAttribs att1 = circulo_1.getAttributes();
        FigAttribs att2 = circulo_2.getAttributes();
        FigAttribs att3 = circulo_3.getAttributes();
        FigAttribs att4 = circulo_4.getAttributes();
        FigAttribs att5 = circulo_5.getAttributes();
        FigAttribs att6 = circulo_6.getAttributes();
        FigAttribs att7 = circulo_7.getAttributes();
        
        FigAttribs att8 = retangulo_liga.getAttributes();
        FigAttribs att9 = retangulo_desligado.getAttributes();
        FigAttribs att10 = retangulo1_B0_out.getAttributes();
        FigAttribs att11 = retangulo2_B0_out.getAttributes();
        FigAttribs att12 = retangulo_push_B0.getAttributes();
        FigAttribs att13 = retangulo_push_A4.getAttributes();
        FigAttribs att14 = retangulo1_A4_out.getAttributes();
        FigAttribs att15 = retangulo2_A4_out.getAttributes();
       
    		
        Color ligado;
        Color muda_ligado;
        
       	// With power on, B0, B2, B4 and B6 light red and B1, B3, B5 and B7 light green; with power
       	// off both colours are white.
       	if(liga){
       		ligado = Color.GREEN;
       		muda_ligado = Color.RED;
       	}
       	else{   		     		
       		ligado = Color.WHITE;
       		muda_ligado = Color.WHITE;
       	}
       	
       	att.fillStyle = 2;
       	
        if (B0_ligado) {
            att.fillColor = muda_ligado;
        } else {
           att.fillColor = Color.WHITE;
        }
        
        att1.fillStyle = 2;
        
        if (B1_ligado) {
            att1.fillColor = ligado;
        } else {
           att1.fillColor = Color.WHITE;
        }
        
        att2.fillStyle = 2;
        
        if (B2_ligado) {
            att2.fillColor = muda_ligado;
        } else {
           att2.fillColor = Color.WHITE;
        }
        
        att3.fillStyle = 2;
        
        if (B3_ligado) {
            att3.fillColor = ligado;
        } else {
           att3.fillColor = Color.WHITE;
        }
        
        att4.fillStyle = 2;
        
        if (B4_ligado) {
            att4.fillColor = muda_ligado;
        } else {
           att4.fillColor = Color.WHITE;
        }
        
        att5.fillStyle = 2;
        
        if (B5_ligado) {
            att5.fillColor = ligado;
        } else {
           att5.fillColor = Color.WHITE;
        }
        
        att6.fillStyle = 2;
        
        if (B6_ligado) {
            att6.fillColor = muda_ligado;
        } else {
           att6.fillColor = Color.WHITE;
        }
        
        att7.fillStyle = 2;
        
        if (B7_ligado) {
            att7.fillColor = ligado;
        } else {
           att7.fillColor = Color.WHITE;
        }
             
        Color fillLiga;
        Color fillDesliga;
        
        // The on and off rectangles are always filled opposite to each other, black marking the
        // selected state.
        if (liga){
        	fillLiga = Color.BLACK;
        	fillDesliga = Color.WHITE;
        }
        else{
        	fillLiga = Color.WHITE;
        	fillDesliga = Color.BLACK;
        }
        
        att8.fillStyle = 2; 
        att8.fillColor = fillLiga;  
        att9.fillStyle = 2;
        att9.fillColor = fillDesliga;
        
        Color fill_out;
        Color fill2_out;
        
        // The pair of B0 mode rectangles shows which mode is active: the second is black while B0
        // is driven by the panel.
        if(B0_out){
        fill_out = Color.WHITE;
        fill2_out = Color.BLACK;
        }
        else{
        	fill_out = Color.BLACK;
            fill2_out = Color.WHITE;
        }
        
        att10.fillStyle = 2; 
        att10.fillColor = fill_out;  
        att11.fillStyle = 2;
        att11.fillColor = fill2_out;
        
        // The two push-button rectangles are always black.
        att12.fillStyle = 2;
       	att12.fillColor = Color.BLACK;
       	att13.fillStyle = 2;
       	att13.fillColor = Color.BLACK;
       	
        Color fill_out_A4;
        Color fill2_out_A4;
               
        // Same two-rectangle indicator for the A4 mode.
        if(A4_out){
        fill_out_A4 = Color.WHITE;
        fill2_out_A4 = Color.BLACK;
        }
        else{
        fill_out_A4 = Color.BLACK;
        fill2_out_A4 = Color.WHITE;
        }
        
        att14.fillStyle = 2; 
        att14.fillColor = fill_out_A4;  
        att15.fillStyle = 2;
        att15.fillColor = fill2_out_A4;
        
        circulo.setAttributes(att);
        circulo_1.setAttributes(att1);
        circulo_2.setAttributes(att2);
        circulo_3.setAttributes(att3);
        circulo_4.setAttributes(att4);
        circulo_5.setAttributes(att5);
        circulo_6.setAttributes(att6);
        circulo_7.setAttributes(att7);
        
        retangulo_liga.setAttributes(att8); 
        retangulo_desligado.setAttributes(att9);
        retangulo1_B0_out.setAttributes(att10);
        retangulo2_B0_out.setAttributes(att11);
        retangulo_push_B0.setAttributes(att12);
        retangulo_push_A4.setAttributes(att13);
        retangulo1_A4_out.setAttributes(att14);
        retangulo2_A4_out.setAttributes(att15);
              
        
        // Shapes not yet attached to a canvas have no painter and are skipped.
        if (circulo.painter != null) {
            circulo.painter.paint(circulo);
        }
        
        if (circulo_1.painter != null) {
            circulo_1.painter.paint(circulo_1);
        }
        
        if (circulo_2.painter != null) {
            circulo_2.painter.paint(circulo_2);
        }
        
        if (circulo_3.painter != null) {
            circulo_3.painter.paint(circulo_3);
        }
        
        if (circulo_4.painter != null) {
            circulo_4.painter.paint(circulo_4);
        }
        
        if (circulo_5.painter != null) {
            circulo_5.painter.paint(circulo_5);
        }
        
        if (circulo_6.painter != null) {
            circulo_6.painter.paint(circulo_6);
        }
        
        if (circulo_7.painter != null) {
            circulo_7.painter.paint(circulo_7);
        }
        
        if (retangulo_liga.painter != null) {
            retangulo_liga.painter.paint(retangulo_liga);  
        }
        
        if (retangulo_desligado.painter != null) {
            retangulo_desligado.painter.paint(retangulo_desligado);
        }
        
        if (retangulo1_B0_out.painter != null) {
            retangulo1_B0_out.painter.paint(retangulo1_B0_out);
        }
        
        if (retangulo2_B0_out.painter != null) {
            retangulo2_B0_out.painter.paint(retangulo2_B0_out);
        }
        
        if (retangulo_push_B0.painter != null) {
            retangulo_push_B0.painter.paint(retangulo_push_B0);
        }
        
        if (retangulo_push_A4.painter != null) {
            retangulo_push_A4.painter.paint(retangulo_push_A4);
        }
        
        if (retangulo1_A4_out.painter != null) {
            retangulo1_A4_out.painter.paint(retangulo1_A4_out);
        }
        
        if (retangulo2_A4_out.painter != null) {
            retangulo2_A4_out.painter.paint(retangulo2_A4_out);
        }
        
    }
    
    /**
     * Hit-tests the click against fixed rectangles in coordinates relative to the symbol's
     * position; at most one region acts per click, and the panel is repainted afterwards in every
     * case.
     */
    public synchronized void mousePressed(MouseEvent e) {
			
			// Only FigCanvasEvent carries world coordinates, so other events are reported and
			// ignored.
			if (! (e instanceof FigCanvasEvent) ) {
						 message("-E- HADES internal error in Counter: " +
								 "got a MouseEvent that is not a FigCanvasEvent...");
						 return;
					 }
			Point pos = symbol.getPos();
    		Point world_pos = ((FigCanvasEvent)e).getWorldCoordinatePoint();
    		
    		int y = world_pos.y - pos.y;
    		int x = world_pos.x - pos.x;
    		
    		// Example: a click at offset (3300, 5700) turns the panel on; the off branch below
    		// only matches an offset y of exactly 7200.
    		if (x >= 3000 && x <= 3600 && y >= 5400 && y <= 6000){
    			liga = true;
    		}
    		else if (x >= 3000 && x <= 3600 && y == 7200 ) {
    			liga = false;
    		}
    		else if(x >= 3000 && x <= 3600 && y >= 8400 && y <= 9000 ){
    			B0_out = !B0_out;
    			
    			if (B0_out){
    				B0_ligado = false; 
    			}
    			
    			// Evaluates immediately so the new B0 drive mode takes effect on the port without
    			// waiting for another signal change.
    			evaluate(this);  
    		}
    		else if(x >= 4800 && x <= 5400 && y >= 8400 && y <= 9000 ){
    			B0_out_0 = true;
    			// The pulse request is consumed by this evaluate call, which drives B0 low and
    			// clears the flag.
    			evaluate(this);
    		}
    		else if(x >= 3600 && x <= 4200 && y >= 600 && y <= 1200 ){
    			A4_out = !A4_out;
    			
    			if(A4_out){
    				A4_ligado = false;
    			}
    			
    			evaluate(this);
    		}
    		else if(x >= 1800 && x <= 2400 && y >= 600 && y <= 1200 ){
    			A4_out_0 = true;
    			evaluate(this);
    		}
    	
			showState();
    }
     
    /**
     * Left empty: the component has no settings to edit.
     */
    public void configure() {}
    
    /**
     * Rebuilds the sample buffer for a new frequency. Example: freq 400 gives periode 20, omega
     * 2π/20, and samples sin(i·omega)·10000 for i from 0 to 19, each μ-law encoded. Because ampli
     * is above the last magnitude bound in mucode, samples near the sine's peaks fall into its
     * final branch.
     */
    public void changeFreq(double freq){
    	    
    	      //period in samples = sample rate / frequency
    	      periode = (int)(BASE / freq);
    	      //allocating space for one period samples
    	      sound = new byte[periode];
    	      //angular step per sample
    	      omega = 2 * Math.PI / periode;
    	      //Creating one period of digitized sinusoid
    	    for(int i = 0; i < periode; i++){
    	    	//Computing the sinusoid at sample i of the period
    	    	double ri =Math.sin(i * omega) * ampli;
    	    	// Converting to ulaw
    	    	sound[i] = mucode((int)ri);
    	          }
    	      //Restarting a playing sound with the new samples
    	      if (soundStream != null){
    	    	  // A stream already playing holds the old buffer, so it is stopped and a new one
    	    	  // is started on the new samples.
    	    	  Stop();
    	    	  Play();
    	   	  }
    	    } // changeFreq(double freq)

    /**
     * Stops the current stream, if any, and clears it so later calls know nothing is playing; a
     * SecurityException is ignored, leaving the simulation running.
     */
    public void Stop(){
    	    if (soundStream != null)
    	      try {
    		AudioPlayer.player.stop(soundStream);
    		soundStream = null;
    	      } catch(java.lang.SecurityException eck){} 
    	  } // Stop()

    /**
     * Stops any playing stream, then wraps the current buffer in a ContinuousAudioDataStream,
     * which repeats it, so one period gives a steady tone. A SecurityException is ignored so sound
     * failures do not halt the simulation.
     */
    public void Play(){
    	    try {
    	      //stoping if a sound is playing 
    	      if (soundStream != null) 
    		AudioPlayer.player.stop(soundStream);
    	      soundStream = new ContinuousAudioDataStream(new AudioData(sound));
    	      AudioPlayer.player.start(soundStream);
    	    } catch(java.lang.SecurityException ex ){}
    	  } // Play()

    /**
     * Encodes one signed sample to a μ-law byte. The magnitude falls into one of eight segments,
     * each twice as wide as the one before, and within a segment the 4-bit step is counted
     * downward from 15. The sign only changes the final mask.
     */
    public static byte mucode( int ix ){
    	byte ret
		          ,   msk;
		        // A negative sample is made positive and later masked with 0x7F, which clears the
		        // top bit. Example: -10 gives 0xF0 | (15 - 5) = 0xFA, masked to 0x7A, while 0
		        // gives 0xFF.
		        if( ix < 0 ){
			  ix = -ix; 
			  msk = (byte) 0x7F;
		        } else {
			  msk = (byte) 0xFF;
			}
		        // Example: 100 falls in the third segment: (100 - 96) >> 3 = 0, so 0xD0 | 15 =
		        // 0xDF.
		        if( ix < 0x000020 ){
	            ret = (byte) (0xF0 | ((byte) (0x000F - (ix >>   1))));
	            }
	            else if ( ix < 0x000060 ) {
	              ret = (byte) (0xE0 | ((byte) (0x000F - ((ix - 0x000020) >>  2))));
	            }
	            else if ( ix < 0x0000E0 ) {
	              ret = (byte) (0xD0 | ((byte) (0x000F - ((ix - 0x000060) >>  3))));
	            }
	            else if ( ix < 0x0001E0 ) {
	              ret = (byte) (0xC0 | ((byte) (0x000F - ((ix - 0x0000E0) >>  4))));
	            }
	            else if ( ix < 0x0003E0 ) {
	              ret = (byte) (0xB0 | ((byte) (0x000F - ((ix - 0x0001E0) >>  5))));
	            }
	            else if ( ix < 0x0007E0 ) {
	              ret = (byte) (0xA0 | ((byte) (0x000F - ((ix - 0x0003E0) >>  6))));
	            }
	            else if ( ix < 0x000FE0 ) {
	              ret = (byte) (0x90 | ((byte) (0x000F - ((ix - 0x0007E0) >>  7))));
	            }
	            else if ( ix < 0x001FE0 ) {
	              ret = (byte) (0x80 | ((byte) (0x000F - ((ix - 0x000FE0) >>  8))));
	            }
	            else {
	              // Magnitudes of 8160 and above are clamped to the lowest code.
	              ret = (byte) 0x80;
	            }

        return( (byte)(msk & ret) );
    } // mucode(int ix )
   
	  /**
	   * Sets the initial state: power off, B0 and A4 in input mode with no pending pulse, and
	   * every LED off.
	   */
	  private final void initFields() {
		
		B0_ligado = false;
		B1_ligado = false;
		B2_ligado = false;
		B3_ligado = false;
		B4_ligado = false;
		B5_ligado = false;
		B6_ligado = false;
		B7_ligado = false;
		A4_ligado = false;
		B0_out = false;
		B0_out_0 = false;
		A4_out = false;
		A4_out_0 = false;
		liga = false;
		desligado = true;
		
		// Order must match the POS_ constants: eight circles for B0 to B7, then the on, off, two
		// B0 mode, two push-button and two A4 mode rectangles.
		posicoes = new String[] {
					"2000 8400 300 300", //B0
					"2000 7700 300 300",  //B1
					"2000 7000 300 300", //B2
					"2000 6300 300 300", //B3
					"2000 5600 300 300", //B4
					"2000 4900 300 300", //B5
					"2000 4200 300 300",
					"2000 3500 300 300",
					"3000 5600 3400 6000", //LIGA
					"3000 7000 3400 7400", //DESLIGADO
					"3000 8400 3400 8800", //B0OUT
					"3400 8400 3800 8800", //B0OUTopcao
					"5000 8400 5400 8800",
					"1800 600 2200 1000",
					"3500 600 3900 1000",
					"3900 600 4300 1000"
					
			};
		
		valor_anterior = new StdLogic1164(0);
		tempoSimulador = 0;
		// The initial tone parameters are set directly here; sound itself stays unset until the
		// first changeFreq call.
		periode = 80;
		omega = 2 * Math.PI / periode;
		ampli = 10000;
		freq_anterior = 100;
		
	
	}
	  
	/**
	 * initFields runs first because initDisplay, called later from setSymbol, reads posicoes.
	 */
	public FlyPicLed1(){
		initFields();
        // The array holds all 23 ports created below; evaluate refers to the fields, not to these
        // indexes.
        ports = new Port[23];
        // The third argument is the port's direction code: 0 for pins only read, 1 for pins only
        // driven, and 2 for B0 and A4, which evaluate both drives and reads.
        port_B0 = new PortStdLogic1164(this, "B0", 2, null);
        port_B1 = new PortStdLogic1164(this, "B1", 0, null);
        port_B2 = new PortStdLogic1164(this, "B2", 0, null);
        port_B3 = new PortStdLogic1164(this, "B3", 0, null);
        port_B4 = new PortStdLogic1164(this, "B4", 0, null);
        port_B5 = new PortStdLogic1164(this, "B5", 0, null);
        port_B6 = new PortStdLogic1164(this, "B6", 0, null);
        port_B7 = new PortStdLogic1164(this, "B7", 0, null);
        port_B5_out = new PortStdLogic1164(this, "B5.", 1, null);
        port_B6_out = new PortStdLogic1164(this, "B6.", 1, null);
        port_B7_out = new PortStdLogic1164(this, "B7.", 1, null);
        port_B1_out_down = new PortStdLogic1164(this, "B1,", 1, null);
        port_B7_out_down = new PortStdLogic1164(this, "B7,", 1, null);
        port_A0 = new PortStdLogic1164(this, "A0", 0, null);
        port_A1 = new PortStdLogic1164(this, "A1", 0, null);
        port_A2 = new PortStdLogic1164(this, "A2", 0, null);
        port_A3 = new PortStdLogic1164(this, "A3", 0, null);
        port_A4 = new PortStdLogic1164(this, "A4", 2, null);
        port_A0_out = new PortStdLogic1164(this, "A0.", 1, null);
        port_A1_out = new PortStdLogic1164(this, "A1.", 1, null);
        port_A2_out = new PortStdLogic1164(this, "A2.", 1, null);
        port_A3_out = new PortStdLogic1164(this, "A3.", 1, null);
        port_bitZero_out = new PortStdLogic1164(this, "0", 1, null);
        ports[0] = port_B0;
        ports[1] = port_B1;
        ports[2] = port_B2;
        ports[3] = port_B3;
        ports[4] = port_B4;
        ports[5] = port_B5;
        ports[6] = port_B6;
        ports[7] = port_B7;
        ports[8] = port_A0;
        ports[9] = port_A1;
        ports[10] = port_A2;
        ports[11] = port_A3;
        ports[12] = port_A4;
        ports[13] = port_A0_out;
        ports[14] = port_A1_out;
        ports[15] = port_A2_out;
        ports[16] = port_A3_out;
        ports[17] = port_B5_out;
        ports[18] = port_B6_out;
        ports[19] = port_B7_out;
        ports[20] = port_bitZero_out;
        ports[21] = port_B1_out_down;
        ports[22] = port_B7_out_down;
		
	}
}
