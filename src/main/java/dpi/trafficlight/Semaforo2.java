/*
 * Runs a road crossing between a main road and a farm road as a circuit component: lamp inputs
 * drive an animated window, and outputs report a farm-road sensor. evaluate reads the six lamp
 * inputs and stores one state per road in Estrada. Estrada's thread then draws the lights and
 * moves the cars every 10 ms, and it sets a sensor flag while a farm car is near the stop line.
 * The window's thread polls that flag every 100 ms and drives output C through setPort. show
 * drives TS and TL to 1, and only the first show builds the images and starts both threads.
 */
package dpi.trafficlight;

import hades.manager.DesignManager;
import hades.models.PortStdLogic1164;
import hades.models.StdLogic1164;
import hades.models.gates.GenericGate;
import hades.simulator.Port;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Line2D;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

public class Semaforo2 extends GenericGate{

    /**
     * C, TS and TL are written only through setPort, and the other seven ports are only read in
     * evaluate; init fixes their order in the inherited ports array.
     */
    PortStdLogic1164 port_C;
    PortStdLogic1164 port_TS;
    PortStdLogic1164 port_TL;
    PortStdLogic1164 port_HG;
    PortStdLogic1164 port_HY;
    PortStdLogic1164 port_HR;
    PortStdLogic1164 port_FG;
    PortStdLogic1164 port_FY;
    PortStdLogic1164 port_FR;
    PortStdLogic1164 port_ST;
	
    /**
     * Built in the constructor before the ports exist, which works because janela's constructor
     * never calls setPort.
     */
    private janela jan;

	  public void elaborate(Object caller) {
		simulator = parent.getSimulator();
	  }
	  
	  public void evaluate(Object caller) {
		// All seven inputs are read on every call, and only a value of exactly 1 counts, so a road
		// whose three lamp inputs are all 0, U, X or Z keeps its stored state.
		StdLogic1164 hg = port_HG.getValueOrU();
		StdLogic1164 hy = port_HY.getValueOrU();
		StdLogic1164 hr = port_HR.getValueOrU();
		StdLogic1164 fg = port_FG.getValueOrU();
		StdLogic1164 fy = port_FY.getValueOrU();
		StdLogic1164 fr = port_FR.getValueOrU();
		StdLogic1164 st = port_ST.getValueOrU();
		
		// Green wins over yellow and yellow over red when several inputs are 1 at once; for
		// example, HG=1 together with HR=1 gives GREEN.
		if (hg.is_1()){
			jan.estrada.setStateP(jan.estrada.GREEN);
		} else if(hy.is_1()){
			jan.estrada.setStateP(jan.estrada.YELLOW);
		} else if(hr.is_1()){
			jan.estrada.setStateP(jan.estrada.RED);
		}
		
		if (fg.is_1()){
			jan.estrada.setStateF(jan.estrada.GREEN);
		} else if(fy.is_1()){
			jan.estrada.setStateF(jan.estrada.YELLOW);
		} else if(fr.is_1()){
			jan.estrada.setStateF(jan.estrada.RED);
		}
		
		// ST only produces a console message and changes no state.
		if (st.is_1()){
			System.out.println("INICIO TL TC");
		}
	  }

    /**
     * Every call shows the window again; show sets TS and TL to 1 each time but starts the threads
     * only once.
     */
    public void configure() {
        jan.show();
    }

    /**
     * Called from the event thread through show and from the window's polling thread through run;
     * the method lock keeps their scheduling calls apart.
     */
    public synchronized void setPort(String porta, boolean valor){
        double timeToSet = 0.0;
        StdLogic1164 vl;
        if(valor)
            vl = new StdLogic1164('1');
        else
            vl = new StdLogic1164('0');
        // The name is matched against the literals "C", "TS" and "TL" that show and run pass; any
        // other string only prints a message and schedules nothing.
        if(porta == "C")
            this.scheduleOutputValueAfter(this.port_C,vl,timeToSet);
        else if (porta == "TS")
            this.scheduleOutputValueAfter(this.port_TS,vl,timeToSet);
        else if (porta == "TL")
            this.scheduleOutputValueAfter(this.port_TL,vl,timeToSet);
        else System.out.println("VALOR INV\u00c1LIDO em setPorta");
    }
	  
    /**
     * Frame with the road canvas in the default centre area and a panel holding the car button on
     * the east side.
     */
    public class janela extends Frame implements ActionListener, Runnable{

	    public static final int TL = 0;
	    public static final int TC = 1;

		private int stateP;
		private int stateF;
	
	
	    private Estrada estrada;
		private Thread thread;
	
		public int atualT;
		private int sensor;
		private int oldsensor;

  	    private Button sendCar;
	
 	    private Panel pTempo;
	    /**
	     * Stays true until the first show; it guards the one-time start, because a Thread can be
	     * started only once.
	     */
	    private boolean notShow;
	    
        
        
        /**
         * Closing only hides the frame, so configure can show it again with the same threads still
         * running.
         */
        void janela_WindowClosing(WindowEvent event) {
            setVisible(false);
        }

        private void exitForm(WindowEvent event) {
        }
        
        public Dimension getPreferredSize() {
          return new Dimension(600,600);
        }
        public Dimension getMinimumSize() {
          return getPreferredSize();
        }
	
        /**
         * The button only marks a farm-road slot; Estrada's thread picks the car up on its next
         * pass.
         */
        public synchronized void actionPerformed(ActionEvent event){
		    Object object = event.getSource();
		    if(object == this.sendCar){
		        estrada.putCarF();
		    }
    	}
	
        @Override
        public void show(){
        	setPort("TS",true);
        	setPort("TL",true);
        		
			// threads and images are only started on the first show
			if(notShow){
        	    thread.start();
        		// anda needs a displayable canvas to create its off-screen images, and the pack()
        		// in the constructor has already made it so.
        		estrada.anda();
        		notShow = false;
			}	
    		super.show();
        }
        
        public void run(){
        	// C starts at 0 before the first poll; after that a value is scheduled on every pass,
        	// even when the sensor has not changed.
        	setPort("C",false);
			while (true) {
				oldsensor = this.sensor;
				if(estrada.getSensor()){
					this.sensor = 1;
				}else{
					this.sensor = 0;
				}
				if(this.sensor == 1){
					setPort("C",true);
				}else{
					setPort("C",false);
				}
   	            // Exceptions from sleep are swallowed, so an interrupt does not end the loop.
   	            try { Thread.sleep(100); } catch (Exception e){}
			}
		}
	
		private void init(){
			atualT = 0;
			sensor = 0;
			oldsensor = 0;
		
			estrada = new Estrada();
			notShow = true;
		}    	
	
        /**
         * init builds the canvas first, then the frame is laid out; the final pack() also makes
         * the frame and canvas displayable, which anda relies on.
         */
        public janela(){
			init();
		  
		    addWindowListener(new SymWindow());
        	setResizable(false);
			// With no layout manager, the button is placed only by its setBounds.
			pTempo = new Panel(null);
			pTempo.setSize(200,100);

    		sendCar = new Button("Send Car on Farm Road");
    		sendCar.setBounds(10,70,170,30);
    		sendCar.addActionListener(this);
        	pTempo.add(sendCar);  		
		
			thread = new Thread(this);
			// A daemon thread, so the endless polling loop does not keep the program alive by
			// itself.
			thread.setDaemon(true);
		    this.add(estrada);
		    this.add(pTempo, BorderLayout.EAST);
		    this.pack();
    	}
	    public janela(String s){
      		this();
      		setTitle(s);
        }
	
    	class SymWindow extends WindowAdapter{
      		public void windowClosing(WindowEvent event){
        		Object object = event.getSource();
        		if(object == janela.this)
          			janela_WindowClosing(event);
      		}
    	}

    }	
    
    /**
     * Draws the crossing with double buffering: estrada holds the static road picture built once
     * in anda, and tela is the frame the thread recomposes each pass and paint copies to the
     * screen.
     */
    public class Estrada extends Canvas implements Runnable{
    	
    	public static final int GREEN = 0;
    	public static final int YELLOW = 1;
    	public static final int RED = 2;
    	
		Image estrada;
    	Image tela;
    	Image semP;
    	Image semF;
    	Image carP;
    	Image carF;
    	/**
    	 * One image per slot of naEstrada; slot i starts at y 600+90i, just below the 600-pixel
    	 * canvas.
    	 */
    	Image carsF[];
    	Graphics gg;
    	Graphics gt;
    	private int stateP;
    	private int stateF;
    	private Thread thread;
    	private boolean stop;
    	private boolean sensor;
    	/**
    	 * Tells whether farm car i is on the road; putCarF sets an entry and run clears it when
    	 * the car leaves, both under this object's lock.
    	 */
    	private boolean naEstrada[];
		/**
		 * The slot putCarF tries first; run resets it to 0 when car 0, 1 or 2 leaves.
		 */
		int atual;
    	
    	/**
    	 * Must run only once, since a second thread.start throws IllegalThreadStateException.
    	 */
    	public void anda(){
    		estrada = this.createImage(400,600);
    		tela = this.createImage(400,600);
    	
    		semP = this.createImage(45,21);
    		semF = this.createImage(21,45);
    		   	
			gg = estrada.getGraphics();
    	    gg.setColor(Color.green.darker());
    	    gg.fillRect(0,0,400,600);		
			gg.setColor(Color.gray);
    	    // The two 80-pixel gray bands cross at x 160..240 and y 160..240, which forms the
    	    // intersection square.
    	    gg.fillRect(160,0,80,600);
    	    gg.fillRect(0,160,400,80);
	    		
 		   	float dash1[] = {30.0f, 10.0f};
 		   	
 		   	// The same Graphics as the field, cast so that strokes and transforms can be used.
 		   	Graphics2D gg = (Graphics2D)this.gg;
 		   	
 		   	gg.setPaint(Color.yellow);
 		   	
    	    // The dash pattern of 30 drawn and 10 blank gives the dashed yellow centre lines.
    	    gg.setStroke(new BasicStroke(4,BasicStroke.CAP_SQUARE,
    	    		BasicStroke.JOIN_ROUND,5.0f,dash1,0.0f));
    	    gg.draw(new Line2D.Double(200,0,200,600));
    	    gg.draw(new Line2D.Double(0,200,400,200));
    	    
    	    gg.setStroke(new BasicStroke(4));
    	    gg.draw(new Line2D.Double(210,242,238,242));
    	    gg.drawString("STOP",208,255);
     	    gg.draw(new Line2D.Double(242,162,242,190));
    	    // Rotating by -90 degrees about (200,200) turns the second STOP to run along the main
    	    // road; the inverse rotate and translate restore the transform for later drawing on
    	    // gg.
    	    gg.translate(200,200);
    	    gg.rotate(90*Math.PI/-180.0);
    	    gg.drawString("STOP",7,55);
    	    gg.rotate(90*Math.PI/180.0);
    	    gg.translate(-200,-200);
    	    
    	    // Draws the initial lamps, main road green and farm road red, and bakes the main-road
    	    // light into the background.
    	    drawSemaforos(stateP,stateF);
    	    
    	    gg.drawImage(semP,250,130,this);
    	    
    	    // tela gets a first copy of the background before the thread starts, so paint has a
    	    // full picture at once.
    	    gt = tela.getGraphics();
    	    gt.drawImage(estrada,0,0,this);
    	    
    	    repaint();
    	    thread.start();
    	}
    	
    	public Dimension getPreferredSize(){
    		return new Dimension(400,600);
    	}

  		public Dimension getMinimumSize() {
    	    return getPreferredSize();
  		}
  		    
  		/**
  		 * Skips the default clear, because tela covers the whole canvas and clearing would only
  		 * cause flicker.
  		 */
  		public void update(Graphics g){
  			paint(g);
  		}
  			
  		public void paint(Graphics g){
  	    	// tela stays null until anda runs, so early paints only print a message.
  	    	if(tela!=null){
  	    		g.drawImage(tela,0,0,this);
  	    	}else{
  	    		System.out.println("TELA NULL");
  	    	}
	    }
  					
    	/**
    	 * Redraws both lamp images from black with one lit oval. The main light runs green,
    	 * yellow, red from left to right at x 0, 15 and 30, and the farm light runs in the same
    	 * order from top to bottom. Any state other than the three constants leaves an image fully
    	 * black.
    	 */
    	public void drawSemaforos(int sp, int sf){
      		Graphics g1 = semP.getGraphics();
      		Graphics g2 = semF.getGraphics();
      		g1.setColor(Color.black);
      		g1.fillRect(0,0,45,21);
      		g2.setColor(Color.black);
      		g2.fillRect(0,0,21,45);
      		if(sp==GREEN){
      			g1.setColor(Color.green);
      			g1.fillOval(0,1,15,18);
      		}else if(sp==YELLOW){
      			g1.setColor(Color.yellow);
      			g1.fillOval(15,1,15,18);  
      		}else if(sp==RED){
      			g1.setColor(Color.red);  	
      			g1.fillOval(30,1,15,18);      			
      		}
  	      	if(sf==GREEN){
  	       		g2.setColor(Color.green);
  	       		g2.fillOval(1,0,18,15);
  	      	}else if(sf==YELLOW){
  	       		g2.setColor(Color.yellow);
  	       		g2.fillOval(1,15,18,15);  
  	      	}else if(sf==RED){
  	       		g2.setColor(Color.red);  	
  	       		g2.fillOval(1,30,18,15);      			
  	      	}
  	     }
    	
    	public synchronized void putCarF(){
   			this.stop = false;
   			// A press fills the first free slot from atual on, then steps cyclically through the
   			// four slots, so 3 goes to 0; a press with all four slots taken does nothing.
   			for(int i = 0; i < carsF.length && naEstrada[atual]; i++)
   				atual = (atual+1)%(carsF.length);
   			if(naEstrada[atual]==false){
   				naEstrada[atual]=true;
   				atual = (atual+1)%(carsF.length);
   			}
    	}
    	
    	public synchronized boolean getSensor(){
    		return sensor;
    	}

    	/**
    	 * Called through evaluate; run reads stateP and stateF without taking this lock.
    	 */
    	public synchronized void setStateP(int s){
    		stateP = s;
    	}
    	
    	public synchronized void setStateF(int s){
    		stateF = s;
    	}
    	
    	public synchronized void setStatePF(int sp, int sf){
    		stateP = sp;
    		stateF = sf;
    	}
    	
    	public int getStateP(){
    		return stateP;
    	}
    	
    	public int getStateF(){
    		return stateF;
    	}
    	
    	/**
    	 * Each pass redraws lights and cars into tela, repaints, sleeps 10 ms, then advances
    	 * positions by 2. The main car moves left from x 400 and wraps back after passing -100;
    	 * farm cars move up from their start y.
    	 */
    	public void run(){
    		int xp = 400;
    		int xpR = 400;
    		int yf1 = 600;
			int yf2 = 690;
			int yf3 = 780;
			int yf4 = 870;
    		
    		// g and gt both draw on tela; gt first covers the last frame with the background.
    		Graphics g = tela.getGraphics();
    		
    		while(true){

    			drawSemaforos(stateP,stateF);
    			gt.drawImage(estrada,0,0,this);
    			g.drawImage(semP,250,130,this);
    			g.drawImage(semF,250,250,this);
    			
    			// The car is drawn the same way in each of the three states.
    			if(stateP==GREEN){
    				g.drawImage(carP,xp,160,this);	    				
    			}else if(stateP == YELLOW){
    				g.drawImage(carP,xp,160,this);	    				
    			}else if(stateP == RED){
     				g.drawImage(carP,xp,160,this);	    				
    			}
				
    			if(naEstrada[0])
   					g.drawImage(carsF[0],200,yf1,this);
    			if(naEstrada[1])
   					g.drawImage(carsF[1],200,yf2,this);
    			if(naEstrada[2])
   					g.drawImage(carsF[2],200,yf3,this);
    			if(naEstrada[3])
   					g.drawImage(carsF[3],200,yf4,this);
    			
    			if(sensor){
    				g.setColor(Color.red);
    			}else
    				g.setColor(Color.black);
    			// Sensor marker beside the crossing, red while the sensor is set and black
    			// otherwise.
    			g.fillRect(240,240,10,7);
    			
				
    			repaint();
 		   	    // Positions change only after this pause. On a light that is not green, the main
 		   	    // car coming down from 400 in steps of 2 halts at x 240, the first value it
 		   	    // reaches inside 230..240.
 		   	    try { Thread.sleep(10); } catch (Exception e){}
    			
 		   	    // the main road car only waits at the stop line while its light is not green
 		   	    if(this.stateP==GREEN || xp>240 || xp < 230)
    	    		xp-=2;
	    		
	    		
	    			// Set while any farm car's y lies strictly between 150 and 240, from just
	    			// short of the stop line into the crossing; cars off the road sit at 600 or
	    			// more and never count.
	    			if((
					 (yf1<240 && yf1>150)
					|| (yf2<240 && yf2>150)
					|| (yf3<240 && yf3>150) 
					|| (yf4<240 && yf4>150))
	    			){
	    				this.sensor = true;
	    			}else{
	    				this.sensor = false;
	    			}
	    			
	    			// farm road cars stop at the line on red or yellow and keep a gap of 90 to each other
	    			if((this.stateF==RED || this.stateF == YELLOW)){
	    				// A car at 240 passes this test and moves to 238. On the next pass the
	    				// sensor is set and 238 lies in 230..240, so the car waits there and holds
	    				// the sensor, and through it C, at 1. A car already at 230 or less keeps
	    				// going.
	    				if(!this.sensor || yf1 >= 240 || yf1 <= 230){
	    					// Car i moves only if, for each other slot j, it is level with or
	    					// ahead of j (yi <= yj) or at least 90 behind it (yi >= yj+90). Every
	    					// slot's y is tested, whether on the road or not; for example, car 1
	    					// at 690 against car 0 at 600 passes because 690 >= 690.
	    					if(naEstrada[0] && (yf1 >= yf2+90 || yf1 <= yf2) && (yf1 >= yf3+90 || yf1 <= yf3) && (yf1 >= yf4+90 || yf1 <= yf4)){
	    	   					yf1-=2;
	    					}
	    				}
	    				if(!this.sensor || yf2 >= 240 || yf2 <= 230){
	    					if(naEstrada[1] && (yf2 >= yf1+90 || yf2 <= yf1) && (yf2 >= yf3+90 || yf2 <= yf3) && (yf2 >= yf4+90 || yf2 <= yf4)){
	    						yf2-=2;
	    					}
	    				}
	    				if(!this.sensor || yf3 >= 240 || yf3 <= 230){
	    					if(naEstrada[2] && (yf3 >= yf2+90 || yf3 <= yf2) && (yf3 >= yf1+90 || yf3 <= yf1) && (yf3 >= yf4+90 || yf3 <= yf4)){
	    						yf3-=2;
	    					}
	    				}
	    				if(!this.sensor || yf4 >= 240 || yf4 <= 230){
	    					if(naEstrada[3] && (yf4 >= yf2+90 || yf4 <= yf2) && (yf4 >= yf3+90 || yf4 <= yf3) && (yf4 >= yf1+90 || yf4 <= yf1)){
	    						yf4-=2;
	    					}
	    				}
					}else{
						// On green the stop-line wait is skipped and only the gap rule applies.
						if(naEstrada[0] && (yf1 >= yf2+90 || yf1 <= yf2) && (yf1 >= yf3+90 || yf1 <= yf3) && (yf1 >= yf4+90 || yf1 <= yf4)){
	   						yf1-=2;
						}
						if(naEstrada[1] && (yf2 >= yf1+90 || yf2 <= yf1) && (yf2 >= yf3+90 || yf2 <= yf3) && (yf2 >= yf4+90 || yf2 <= yf4)){
							yf2-=2;
						}
						if(naEstrada[2] && (yf3 >= yf2+90 || yf3 <= yf2) && (yf3 >= yf1+90 || yf3 <= yf1) && (yf3 >= yf4+90 || yf3 <= yf4)){
							yf3-=2;
						}
						if(naEstrada[3] && (yf4 >= yf2+90 || yf4 <= yf2) && (yf4 >= yf3+90 || yf4 <= yf3) && (yf4 >= yf1+90 || yf4 <= yf1)){
							yf4-=2;
						}
					}
    	    		if(xp<-100){
    	    			xp=400;
    	    		}
    	    		// A car leaving past the top goes back to its start y and off the road, making
    	    		// its slot free for putCarF, under the lock putCarF holds.
    	    		synchronized(this){
    	    		// A leaving car gets its start y back, so the next car in that slot enters
    	    		// from below the canvas.
    	    		if(yf1<-100){
    	    			yf1=600;
    	    			stop = true;
    	    			naEstrada[0] = false;
						atual = 0;
    	    		}
    	    		if(yf2<-100){
    	    			yf2=690;
    	    			stop = true;
    	    			naEstrada[1] = false;
						atual = 0;
    	    		}
    	    		if(yf3<-100){
    	    			yf3=780;
    	    			stop = true;
    	    			naEstrada[2] = false;
						atual = 0;
    	    		}
    	    		if(yf4<-100){
    	    			yf4=870;
    	    			stop = true;
    	    			naEstrada[3] = false;
    	    		}
    	    		}
    		}
    	}
    	
    	private void init(){
    		stateP = GREEN;
    		stateF = RED;
    		stop = false;
    		sensor = false;
    		// Slot 0 starts on the road, so one farm car drives at startup and the first button
    		// press fills slot 1.
    		naEstrada = new boolean[]{true , false , false , false};
    		atual = 1;
    	}
    	
    	public Estrada(){
    		super();
    		init();

    	    setBackground(Color.blue);
	    		    	    
    	    String fileSeparator = System.getProperty("file.separator");
    	    String path = ".";
    	    thread = new Thread(this);
    	    thread.setDaemon(true);
	    		    	    
    	    // Only prints a path; the images are loaded from the classpath resources below.
    	    System.out.println(path + fileSeparator + "dpi" + fileSeparator + "carP.gif");
    		carP = Toolkit.getDefaultToolkit().createImage(getClass().getResource("/dpi/trafficlight/carP.gif"));
    		carF = Toolkit.getDefaultToolkit().createImage(getClass().getResource("/dpi/trafficlight/carF.gif"));
	    	        
    		carsF = new Image[4];
    		MediaTracker mtCars = new MediaTracker(this);    		
    		mtCars.addImage(carP,0);
    		mtCars.addImage(carF,1);
    		// Waits for both GIFs before filtering; any exception from the wait is ignored.
    		try { mtCars.waitForAll(); } catch (Exception e){}
    		
    		java.awt.image.ImageFilter filter = new Transparent();
    		carP = createImage(new FilteredImageSource(carP.getSource(),filter));
    		java.awt.image.ImageProducer producer = new FilteredImageSource(carF.getSource(), filter);
    		carF=createImage(producer);
    		// Each slot gets a separate Image built from the same filtered producer.
    		for(int i = 0; i < carsF.length; i++){
	    		carsF[i] = createImage(producer);
	    	}
    		
    		// Only carP and carF are tracked here; the four slot images are not waited for.
    		mtCars.addImage(carP,0);
    		mtCars.addImage(carF,1);
    		try { mtCars.waitForAll(); } catch (Exception e){}
    	}    	
    }
    
    // makes every pixel with the colour of the top left pixel transparent
    class Transparent extends RGBImageFilter{
    	/**
    	 * The colour that counts as background; filtering pixel (0,0) replaces this first value.
    	 */
    	int backgroundPixel;

    	private void init(){
    		backgroundPixel = -16711936;
    	}

    	public Transparent(){
    		init();
    		// Forces filtering pixel by pixel, because the result depends on pixel position, which
    		// filtering an index colour table cannot see.
    		canFilterIndexColorModel = false;
    	}

    	public int filterRGB(int x, int y, int rgb){
    		
    		try{
	    		if(x==0 && y==0)
	    			backgroundPixel = rgb;
	    		// The mask keeps the colour bits and clears the alpha byte, so the matching pixel
	    		// becomes fully transparent.
	    		if(backgroundPixel == rgb)
	    			rgb = 16777215 & rgb;
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    		return rgb;
    	}
    }


    /**
     * Fixes the port order: C, TS and TL at indices 0 to 2, then the six lamp inputs and ST at 3
     * to 9. The third argument is 1 for the ports setPort writes and 0 for those evaluate reads.
     */
    private final void init(){
		ports 	= new Port[10];
        port_C 	= new PortStdLogic1164(this,"C",1, null);
        port_TS = new PortStdLogic1164(this,"TS",1, null);
        port_TL = new PortStdLogic1164(this,"TL",1, null);
        port_HG = new PortStdLogic1164(this,"HG",0, null);
        port_HY = new PortStdLogic1164(this,"HY",0, null);
        port_HR = new PortStdLogic1164(this,"HR",0, null);
        port_FG = new PortStdLogic1164(this,"FG",0, null);
        port_FY = new PortStdLogic1164(this,"FY",0, null);
        port_FR = new PortStdLogic1164(this,"FR",0, null);
        port_ST = new PortStdLogic1164(this,"ST",0, null);
        
        ports[0] = port_C;
        ports[1] = port_TS;
        ports[2] = port_TL;
        ports[3] = port_HG;
        ports[4] = port_HY;
        ports[5] = port_HR;
        ports[6] = port_FG;
        ports[7] = port_FY;
        ports[8] = port_FR;
        ports[9] = port_ST;
	}
 
    /**
     * The window, with its canvas and image loading, is built before the ports, and nothing on
     * that path calls setPort.
     */
    public Semaforo2(){
    	   	
	    jan = new janela("Farm Road Traffic Light");
	    init();
    }
		    	    
    /**
     * Opens the named stream through the design manager and closes it at once; no data is kept,
     * and any exception is ignored.
     */
    public void loadImages() {
         	    
		DesignManager dm = DesignManager.getDesignManager();
	    String klass = "hades.models.rtl.ROM_1Kx8";
		String rompath = "zip://demo.zip?/welcome.rom";
		try {
		     dm.getInputStream (dm.getSimObject (klass), rompath).close();
		     } catch (Exception e) { 
		     
		     }
		}
    
}
