/*
 * Models a five-floor elevator as a HADES simulation component and shows it in an AWT window with
 * an animated car. The constructor builds the port names, the window and the ports, and elaborate
 * then drives the initial button, sensor and door values. Each evaluate copies the engine and
 * direction inputs into the animation and, when the engine is not '1', schedules a door pulse. The
 * animation thread moves the car a pixel per tick and, at each floor, releases that floor's button
 * and raises its sensor through setPort. Mouse clicks on floor squares set button bits the same
 * way, so setPort and button_Value are shared by the AWT and animation threads.
 */
package dpi.elevator;

import hades.models.PortStdLogic1164;
import hades.models.PortStdLogicVector;
import hades.models.StdLogic1164;
import hades.models.StdLogicVector;
import hades.models.rtlib.GenericRtlibObject;
import hades.signals.Signal;
import hades.simulator.Port;
import hades.simulator.SimEvent;
import hades.simulator.SimEvent1164;
import hades.simulator.SimKernel;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Rectangle2D;

public class Elevador extends GenericRtlibObject
{
    private PortStdLogicVector port_Buttons, port_Sensors;
    private String[] port_Button_Name, port_Sensor_Name;
	private PortStdLogic1164 port_motor, port_sentido, port_door;
    private Janela jan;
    /**
     * Number of floors, which is also the width of the button and sensor vectors and the number of
     * names in each name array.
     */
    static final int andarNumber=5;
    static final int heightButton=20;
    static final int elevatorTam=92;
	/**
	 * Bit mask of pressed buttons: bit i is floor i, so floors 0 and 3 pressed gives 9.
	 */
	int button_Value;

    public void InstanciarPortas()
    {
        // The engine and direction ports are only read, in evaluate, while the button, sensor and
        // door ports are only driven by this class.
        ports = new Port[5];
        port_Buttons = new PortStdLogicVector(this,"button",1,null,andarNumber);
        port_Sensors = new PortStdLogicVector(this,"sensor",1,null,andarNumber);
        port_motor = new PortStdLogic1164(this, "engine",0,null);
        port_sentido = new PortStdLogic1164(this,"direction",0,null);
        port_door = new PortStdLogic1164(this, "door",1,null);

        ports[0] = port_Buttons;
        ports[1] = port_Sensors;
        ports[2] = port_motor;
        ports[3] = port_sentido;
        ports[4] = port_door;
    }

	/**
	 * Schedules the value at the current simulation time plus dtime; an unconnected port gets no
	 * event.
	 */
	public void scheduleOutputValueAfter(Port port, StdLogic1164 value,
		double dtime)
	{
		Signal outSig = port.getSignal ();
		if (outSig == null)
		{
			//Schedule nothing
		}
		else
		{
			double t = simulator.getSimTime ()+dtime;
			simulator.scheduleEvent (
				SimEvent1164.createNewSimEvent (outSig, t, value, port));
		}

	} // scheduleOutputValueAfter

    /**
     * Keeps the vector in the inherited field and schedules it at now plus the current delay,
     * looking the kernel up from the parent on each call.
     */
    public void enviarBarramento(PortStdLogicVector port, StdLogicVector vector)
    {
        this.vector = vector;
        SimKernel kernel = parent.getSimulator();
        double time = kernel.getSimTime ()+delay;
        Signal sig = null;
        if ((sig=port.getSignal())!=null) {
            SimEvent event = new SimEvent (sig, time,
                    this.vector, port);
            kernel.scheduleEvent (event);
        }
    }

	/**
	 * Synchronized because it is called from both the mouse handler and the animation thread,
	 * which both change button_Value. A name that matches no button or sensor sends nothing.
	 */
	public synchronized void setPort(String name,boolean value)
	{
		for (int i =0;i<port_Button_Name.length;i++)
		{
			if (name.equals(port_Button_Name[i]))
			{
				if (value)
				{
					// The bit is added only if clear, so pressing an already lit button leaves the
					// mask unchanged instead of carrying into the next bit.
					if ((button_Value & (1<<i)) == 0)
						button_Value+=(1<<i);

				}
				else
				{
					delay=0.001;
					if ((button_Value & (1<<i)) == (1<<i))
						button_Value-=(1<<i);
				}
				// The whole mask is resent, not just the changed bit.
				StdLogicVector vector = StdLogicVector.toStdLogicVector(andarNumber,button_Value);
				enviarBarramento(port_Buttons, vector);
				// delay stays at 0.001 after any button change, and evaluate also uses it to time
				// the door pulse.
				delay=0.001;
				return;
			}
			if (name.equals(port_Sensor_Name[i]))
			{
				StdLogicVector vector;
				// Sensors are one-hot: Sensor2 true gives 1<<2, binary 00100, while any sensor
				// going false clears the whole vector.
				if (value)
					vector = StdLogicVector.toStdLogicVector(andarNumber,1<<i);
				else
					vector = StdLogicVector.toStdLogicVector(andarNumber,0);
				enviarBarramento(port_Sensors, vector);
				return;
			}
		}
	}


	/**
	* Sends the initial values: no buttons pressed, sensor of the
	* lowest floor active and the door closed.
	*/
	public void elaborate (Object context)
	{
		// simulator must be set here before scheduleOutputValueAfter uses it.
		simulator = parent.getSimulator();
		enviarBarramento(port_Buttons, StdLogicVector.toStdLogicVector(andarNumber,0));
        // Value 1 sets bit 0, matching the car's starting position level with floor 0.
        enviarBarramento(port_Sensors, StdLogicVector.toStdLogicVector(andarNumber,1));
        scheduleOutputValueAfter(port_door, new StdLogic1164('0'),0);
	} // elaborate

	/**
	* Simulation step. This is the main method where the action
	* is.
	*/
	public void evaluate (Object context)
	{
        // An undefined or 'X' value is not is_1, so it counts as direction false and engine
        // stopped.
        StdLogic1164 motor_val=port_motor.getValueOrU();
        // Direction '1' makes the animation decrement y_elev, moving the car up the screen.
        if (port_sentido.getValueOrU().is_1() ) jan.elevador.setSentido(true);
        else jan.elevador.setSentido(false);
        if (motor_val.is_1()) {
            jan.elevador.setLigado(true);
        } else {
            jan.elevador.setLigado(false);
            // Runs on every evaluation with the engine not '1', not only on a stop, giving a door
            // pulse high for 2 time units starting delay from now.
            scheduleOutputValueAfter(port_door,new StdLogic1164('1'),delay);
            scheduleOutputValueAfter(port_door,new StdLogic1164('0'),delay+2);
        }
	}

    public boolean initialize(String s) {
        try {
            // Ports are rebuilt; any failure is only reported, and the method still returns true.
            InstanciarPortas();
        } catch (Exception e) {
			message ("-E- "+toString()+".initialize(): "+e+" "+s);
		}
		return true;
    }

    public void configure ()
    {
		jan.show ();
	}   // configure

    public Component getPropertySheet ()
	{
		return jan;
	} // getPropertySheet


    /**
     * Window holding the animation canvas; closing it hides it, so configure can show it again.
     */
    public class Janela extends Frame
    {
        final Elevador owner;
        ElevadorAnim elevador;
        boolean habilitado;
        class SymWindow extends WindowAdapter
		{
			final Janela janela;

			public void windowClosing(WindowEvent event)
			{
				Object object = event.getSource();
				if (object == janela)
					janela.Janela_WindowClosing(event);
			}
			SymWindow (){
				super();
				janela = Janela.this;
			}
		}
        private final void initComponents()
        {
            addWindowListener(new SymWindow());
            pack();
        };
        void Janela_WindowClosing(WindowEvent event)
		{
		    setVisible(false);
		}
		private final void exitForm(WindowEvent event)
		{
		};
		private final void initFields()
		{
		    // ElevadorAnim is an inner class of Elevador, so it needs the outer instance to be
		    // created.
		    elevador = owner.new ElevadorAnim();
		    habilitado = true;
		};
        public Janela (String title)
        {
        	this();
        	setTitle(title);
        };
        public Janela ()
		{
			super();
			owner= Elevador.this;
			initFields();
			add(elevador);
			setResizable(false);
			initComponents();
			// Must follow add and pack, because createImage returns null until the canvas is
			// displayable; it also starts the animation thread.
			elevador.createImages();
		};
    }

    /**
     * Draws into off-screen images: andares holds the shaft and floor buttons, elevador the car,
     * teclado the internal keypad, and tela the composite copied to the screen.
     */
    public class ElevadorAnim extends Canvas implements Runnable, MouseListener
    {
        Image tela,elevador,andares,teclado;
        Graphics2D gg,ga,gtc;
        final Elevador owner;
        private int x_elev,y_elev;
        private volatile boolean up,down,out_up,out_down,ligado,sentido;
        private int nextDest;
        private Thread thread;

        public void createImages() {
            andares = createImage(230, 552);
            elevador = createImage(elevatorTam, elevatorTam);
            tela = createImage(330, 552);
            drawAndares(andares);
            drawElevador(elevador);
            teclado = createImage(100, 552);
            drawTeclado(teclado);
            Graphics t = tela.getGraphics();
            t.drawImage(andares,0,0,this);
            // 378 is 10 plus 92 times 4, which run maps to floor 4-4, the ground floor.
            y_elev=376+2;
            x_elev=64;
            t.drawImage(elevador,64,y_elev,this);
            // A Thread can be started only once, so createImages must not be called twice.
            thread.start();
        }
        public synchronized void setLigado(boolean value)
        {
            ligado = value;
        }
        public synchronized void setSentido(boolean value)
        {
            sentido = value;
        }
        public void drawTeclado(Image image) {
            gtc = (Graphics2D) image.getGraphics();
            gtc.drawString(" Botoes",0,10);
            gtc.drawString("internos",0,20);
            // Rows sit 20 pixels apart starting at y 40, labelled from floor 4 at the top down to
            // floor 0.
            for (int i=1; i<=andarNumber; i++) {                
                gtc.draw(new Rectangle2D.Double(0 ,i*heightButton+heightButton,15,15));
                gtc.setPaint(Color.red.darker());
                gtc.fillRect(1,i*heightButton+heightButton+1,14,14);
                gtc.setPaint(Color.black);
                gtc.drawString(Integer.toString(andarNumber-i),20,i*heightButton+heightButton +10);
            }
        }

        public void drawAndares(Image image) {
            ga = (Graphics2D) image.getGraphics();

            ga.setPaint(Color.black);
            ga.setStroke(new BasicStroke(8.0f));
            // The shaft is 92 pixels per floor, 460 in all, from y 10; row i is floor
            // andarNumber-i, so the top row is floor 4.
            ga.draw( new Rectangle2D.Double(60 ,10,100,92*andarNumber));
            for (int i=1; i<=andarNumber; i++) {
                ga.setPaint(Color.black);
                ga.setStroke(new BasicStroke(8.0f));
                ga.drawLine(10,10+92*i,60,10+92*i);
                ga.drawString((andarNumber-i) + " Floor",5,35+92*i);
                ga.setStroke(new BasicStroke(1.0f));
                ga.drawRect(35,-20+92*i,15,15);
                ga.setPaint(Color.red.darker());
                ga.fillRect(36,-20+92*i+1,14,14);
            }
        }
        public void drawElevador(Image image) {
            gg = (Graphics2D) image.getGraphics();
            gg.setPaint(Color.blue);
            gg.setStroke(new BasicStroke(8.0f));
            gg.draw( new Rectangle2D.Double(4 ,4,84,84));
        }

        public Dimension getPreferredSize()
		{
			return new Dimension (330, 560);
		} // getPreferredSize

        public Dimension getMinimumSize()
        {
            return getPreferredSize();
        }; // getMinimumSize
        /**
         * Skips the default background clear, since paint redraws the whole area from the tela
         * buffer.
         */
        public void update(Graphics g)
        {
            paint(g);
        };
        /**
         * Rebuilds tela from the three layers each time, so the car's old position never needs
         * erasing.
         */
        public void paint(Graphics grafico) {
            Graphics g = tela.getGraphics();
            g.drawImage(andares,0,0,this);
            g.drawImage(elevador,x_elev,y_elev,this);
            g.drawImage(teclado,230,0,this);
            grafico.drawImage(tela,0,0,this);
        }

        public void run() {
            int time_to_sleep = 40;
            int bot_int=4;
            // Overrides the true values set in initFields, so the car stays still until evaluate
            // reports a running engine.
            ligado= false;
            sentido = false;
            while(true)
            {
                if (ligado) {
                    // At one pixel per 40 ms tick, one floor of 92 pixels takes about 3.7 seconds.
                    if (sentido) y_elev--;
                    else y_elev++;
                    // the car is exactly level with a floor
                    if ((y_elev-10)%92==0)
                    {
                        // Example: y_elev 194 gives (194-10)/92 = 2, so floor 2; bot_int keeps the
                        // last floor reached between floors.
                        bot_int = 4-(y_elev-10)/92;
                        owner.setPort("Botao" + bot_int, false);
                        owner.setPort("Sensor" + bot_int, true);
                        ga.setColor(Color.red.darker());
                        // Repaints that floor's square dark red to show the call is served.
                        ga.fillRect(36,-19+92*(andarNumber-bot_int),14,14);
                    } else owner.setPort("Sensor" + bot_int, false);
                    repaint();
                }
                try
                {
                    Thread.sleep(time_to_sleep);
                }
                catch(Exception e){};
            }
        }
        public void mousePressed(MouseEvent e){};
        public void mouseReleased(MouseEvent e) {};
        public void mouseClicked(MouseEvent e) {
            int x = e.getX(), y = e.getY();
            // Example: y 80 gives (80+20)/92 = 1 and remainder 8, so it hits the square of floor
            // 5-1 = 4 at rows 72 to 87.
            if (x>=36 && x<=50 && (y+20)/92<=andarNumber && (y+20)%92 < 15) {       // Clicou no quadrado
                ga.setColor(Color.red.brighter());
                // For y 80 this fills from y 73, inside the square drawn at 72.
                ga.fillRect(36,-20+92*((y-20)/92+1)+1,14,14);
                owner.setPort("Botao" + (andarNumber-(y+20)/92),true);
            }
            if (x>=230 && x<=350) {
                System.out.print("dsa");
                gtc.setColor(Color.red.brighter());
                gtc.fillRect(1, y, 15, 15);
            }
            repaint();
        };
        public void mouseEntered(MouseEvent e) {};
        public void mouseExited(MouseEvent e) {};
        private final void initFields() {
            nextDest=2;
            up =true ;
            down = false;
            out_up=false;
            out_down=false;
            ligado = true;
            sentido=true;
        };
        /**
         * Daemon, so the endless loop does not keep the JVM alive; it is started later by
         * createImages.
         */
        public ElevadorAnim() {
            super();
            owner = Elevador.this;
            initFields();
            addMouseListener (this);
            thread = new Thread(this);
            thread.setDaemon(true);
        }
    }

    private final void initFields()
	{
		// Builds the window, canvas and thread before the ports exist.
		jan = new Janela("Elevator 5 floors");
	    button_Value=0;
	}
    public Elevador() {
        initFields();
        int i;
        port_Sensor_Name= new String [andarNumber];
        port_Button_Name= new String [andarNumber];
        for (i=0;i<andarNumber;i++) {
            // Index i is both the floor and the bit position, and run and mouseClicked build the
            // same strings to reach setPort.
            port_Sensor_Name[i] = new StringBuffer("Sensor").append(i).toString();
            port_Button_Name[i] =new StringBuffer("Botao").append(i).toString();
        }
        InstanciarPortas();
    }
}
