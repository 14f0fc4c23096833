package dpi.elevator;

import hades.models.PortStdLogic1164;
import hades.models.StdLogic1164;
import hades.models.gates.GenericGate;
import hades.simulator.Port;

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

/**
 * Classe responsável pela criação de um elevador.
 */
public class Elevator1 extends GenericGate
{
    private Janela jan;
    /** Porta de saída do botão externo "out_up", no térreo. Alterada pelo método "setPort".*/
    private PortStdLogic1164 port_out_up;
    /** Porta de saída do botão interno "up", que leva o elevador ao primeiro andar. Alterada pelo
     * método "setPort".*/
    private PortStdLogic1164 port_up;
    /** Porta de saída do botão externo "out_down", no primeiro andar. Alterada pelo método "setPort".*/
    private PortStdLogic1164 port_out_down;
    /** Porta de saída do sensor do primeiro andar. Indica se o objeto "elevador" está no primeiro andar.*/
    private PortStdLogic1164 port_Sensor1;
    /** Porta de saída do sensor do térreo. Indica se o objeto "elevador" está no térreo.*/
    private PortStdLogic1164 port_SensorT;
    /** Porta de saída do botão interno "down", que leva o elevador ao térreo. Alterada pelo
     * método "setPort".*/
    private PortStdLogic1164 port_down;
    /** Porta de entrada com o sentido em que o elevador anda. Lida no método "evaluate" para
     * alterar o sentido do deslocamento do objeto "elevador".*/
    private PortStdLogic1164 port_sentido;
    /** Porta de entrada com a alimentação do motor. Lida no método "evaluate" para ligar ou
     * desligar o motor do elevador.*/
    private PortStdLogic1164 port_motor;

    //###########################################################################################

    /***********************************************
     * Inicializa as saídas: o sensor do térreo em
     * 1 e as demais em 0.
     ***********************************************/
    public void elaborate(Object context){
	    // The ground sensor starts at 1 because the car is first drawn at y 224, where
	    // get_terreo_sensor is true. Every button output starts at 0.
	    simulator = parent.getSimulator();

	    StdLogic1164 high = new StdLogic1164('1');
	    StdLogic1164 low = new StdLogic1164('0');

	    scheduleOutputValueAfter(port_out_up,low,t_delay);
	    scheduleOutputValueAfter(port_up,low,t_delay);
	    scheduleOutputValueAfter(port_out_down,low,t_delay);
	    scheduleOutputValueAfter(port_Sensor1,low,t_delay);
	    scheduleOutputValueAfter(port_SensorT,high,t_delay);
	    scheduleOutputValueAfter(port_down,low,t_delay);
    }

    //###########################################################################################

    /***********************************************
     * Lê as portas de sentido e de motor e repassa
     * os valores ao elevador.
     ***********************************************/
    public void evaluate(Object context){
        // Only a clean '1' counts as true. Values such as U, X or Z on either input mean downward
        // and motor off.
        StdLogic1164 val_sentido = port_sentido.getValueOrU();
        StdLogic1164 val_motor = port_motor.getValueOrU();

        if(val_sentido.is_1()){
            jan.elevador.setSentido(true);
        }else {
            jan.elevador.setSentido(false);
        }

        if(val_motor.is_1()){
            jan.elevador.setLigado(true);
        }else {
            jan.elevador.setLigado(false);
        }
    }

    //###########################################################################################

    /***********************************************
     * Mostra a janela e atualiza as portas dos
     * sensores com a posição atual do elevador.
     ***********************************************/
    public void configure(){
        // Re-sends the sensor outputs from the car's current position, so they match the picture
        // even after it has moved.
        jan.show();
        setPort("FirstSensor", jan.elevador.get_1andar_sensor());
        setPort("GroundSensor", jan.elevador.get_terreo_sensor());
    }

    //###########################################################################################

    /***********************************************
     * Retorna a janela do elevador como folha de
     * propriedades.
     ***********************************************/
    public Component getPropertySheet(){
        return jan;
    }

    //###########################################################################################

    /***********************************************
     * Este método seta imediatamente o valor da
     * porta de saída indicada pelo nome.
     ***********************************************/
    public synchronized void setPort(String nome, boolean value){

        // True drives the port to '1' and false to '0'; the zero delay makes the change take
        // effect at the current simulation time instead of after t_delay.
        StdLogic1164 value_port;
        if(value){
            value_port = new StdLogic1164('1');
        }else{
            value_port = new StdLogic1164('0');
        }
        // Any name other than the six output port names prints a message and schedules nothing.
        if(nome == "out_up"){
            scheduleOutputValueAfter(port_out_up,value_port,0f);
        }else{
            if(nome == "up"){
                scheduleOutputValueAfter(port_up,value_port,0f);
            }else{
                if(nome == "out_down"){
                    scheduleOutputValueAfter(port_out_down,value_port,0f);
                }else{
                    if(nome == "FirstSensor"){
                        scheduleOutputValueAfter(port_Sensor1,value_port,0f);
                    }else{
                        if(nome == "GroundSensor"){
                            scheduleOutputValueAfter(port_SensorT,value_port,0f);
                        }else{
                            if(nome == "down"){
                                scheduleOutputValueAfter(port_down,value_port,0f);
                            }else{
                                System.out.println("VALOR INVÁLIDO em setPorta");
                            }
                        }
                    }
                }
            }
        }
    }

    //###########################################################################################

    private final void initJanela(){

        jan = new Janela("Elevator1");

    }

    //###########################################################################################

    public Elevator1()
    {
        // Criação da janela do elevador.

        initJanela();

        // The array order fixes the port order: six outputs at indices 0 to 5, then "direction"
        // and "engine" at 6 and 7. These last two are the ports read in evaluate.
        ports = new Port[8];

        port_out_up = new PortStdLogic1164(this, "out_up", 1, null);
        port_up = new PortStdLogic1164(this,"up",1,null);
        port_out_down = new PortStdLogic1164(this, "out_down", 1, null);
        port_Sensor1 =new PortStdLogic1164(this,"FirstSensor",1,null);
        port_SensorT =new PortStdLogic1164(this,"GroundSensor",1,null);
        port_down =new PortStdLogic1164(this,"down",1,null);
        port_sentido =new PortStdLogic1164(this,"direction",0,null);
        port_motor =new PortStdLogic1164(this,"engine",0,null);

        ports[0] = port_out_up;
        ports[1] = port_up;
        ports[2] = port_out_down;
        ports[3] = port_Sensor1;
        ports[4] = port_SensorT;
        ports[5] = port_down;
        ports[6] = port_sentido;
        ports[7] = port_motor;

    }

    //###########################################################################################

    public class Janela extends Frame{

        Elevador elevador;
        boolean habilitado;

        private final void initComponents(){

            addWindowListener(new SymWindow());

            // Faz o frame ficar no tamanho do Canvas
            pack();
        }

        class SymWindow extends WindowAdapter{
            public void windowClosing(WindowEvent event){
                if(event.getSource()==Janela.this) Janela_WindowClosing(event);
            }
        }

        /**
         * Closing the window only hides it. The component and its animation thread keep running,
         * and configure can show the window again.
         */
        void Janela_WindowClosing(WindowEvent event){
            // Se janela fechar, só some
            this.setVisible(false);
        }


        private final void exitForm(WindowEvent event){

        }

        private final void initFields(){
            elevador = new Elevador();

            // habilitado is set here but never read in the code shown.
            habilitado = true;
        }

        public Janela(){
            super();
            initFields();
            // The canvas is added before initComponents so that pack sizes the frame to its 230 by
            // 400 preferred size.
            add(elevador);
            // Faz com que o tamanho da janela permaneça fixo
            setResizable(false);
            initComponents();
            // This runs after pack, which makes the frame displayable; Component.createImage
            // returns null before that. It also starts the animation thread, so it must be called
            // only once per Elevador.
            elevador.createImages();
        }
        public Janela(String title){
            this();
            setTitle(title);
        }
    }

    //###########################################################################################

    public class Elevador extends Canvas implements Runnable, MouseListener {
        Image andares;
        Image elevador;
        Image tela;

        private int x_elev;
        private volatile int y_elev;
        private boolean up;
        private boolean down;
        private boolean out_up;
        private boolean out_down;
        // Liga ou desliga o motor.
        private volatile boolean ligado;
        // Muda o sentido para que possa ir para baixo ou para cima.
        private volatile boolean sentido;

        private Thread thread;
        /**
         * These are kept as fields so that run and mouseClicked can repaint lamps straight into
         * the building and car images after the first drawing.
         */
        private Graphics2D gg;
        private Graphics2D ga;

        final Elevator1 owner;

        public void createImages()
        {
            Graphics buffer;

            // Imagem dos patamares e botões de chamada de todo o prédio.
            this.andares = createImage(230, 400);
            // Imagem da cabine do elevador e botões de ordens internas.
            this.elevador = createImage(92, 92);
            // Imagem usada como buffer de desenho.
            this.tela = createImage(230, 400);

            drawAndares(andares);
            drawElevador(elevador);

            buffer = tela.getGraphics();

            buffer.drawImage(andares, 0, 0, this);

            // The car starts at the ground floor. Position 224 is the same limit that
            // get_terreo_sensor and run test.
            this.x_elev =64;
            this.y_elev = 224;
            buffer.drawImage(elevador, x_elev, y_elev, this);

            // Inicia a thread que anima o elevador.
            thread.start();
        }

        public synchronized boolean get_up(){
            return up;
        }

        public synchronized boolean get_down(){
            return down;
        }

        public synchronized boolean get_out_up(){
            return out_up;
        }

        public synchronized boolean get_out_down(){
            return out_down;
        }
        /**
         * The ground sensor is true only when the car rests at y 224 or lower. Together with the
         * first floor test at y 24, both sensors are false anywhere in between.
         */
        public synchronized boolean get_terreo_sensor(){
            if(y_elev>=224){
                return true;
            }else{
                return false;
            }
        }

        public synchronized boolean get_1andar_sensor(){
            if(y_elev<=24){
                return true;
            }else{
                return false;
            }
        }

        public synchronized void setLigado(boolean new_ligado){
            this.ligado = new_ligado;
        }

        public synchronized void setSentido(boolean new_sentido){
            this.sentido = new_sentido;
        }

        public void drawAndares(Image rect)
        {

            ga = (Graphics2D)rect.getGraphics();

            ga.setPaint(Color.black);
            ga.setStroke(new BasicStroke(8));
            // This is the shaft outline. The floor lines at y 320 and y 120 are its bottom edge
            // and the first floor level.
            ga.draw(new Rectangle2D.Double(60,20,100,300));

            ga.drawLine(10,320,60,320);
            ga.drawLine(10,120,60,120);
            ga.drawString("Ground", 5,335);
            ga.drawString("First Floor", 5,135);

            ga.setStroke(new BasicStroke(1));
            ga.drawRect(35, 80, 15, 15);
            ga.drawRect(35, 280, 15, 15);

            ga.setPaint(Color.red.darker());
            ga.fillRect(36, 81, 14, 14);
            ga.fillRect(36, 281, 14, 14);

        }

        public void drawElevador(Image rect)
        {

            gg = (Graphics2D)rect.getGraphics();

            gg.setPaint(Color.blue);
            gg.setStroke(new BasicStroke(8));
            gg.draw(new Rectangle2D.Double(4,4,84,84));

            gg.setStroke(new BasicStroke(1));
            gg.setPaint(Color.black);
            gg.drawRect(10, 40, 15, 30);

            // Painel para ordens internas.
            gg.drawLine(10,55,25,55);
            gg.setPaint(Color.red.darker());
            gg.fillRect(11, 41, 14, 14);
            gg.fillRect(11, 56, 14, 14);

            // Setas dos botões
            gg.setPaint(Color.black);
            // Rotating by a quarter turn draws the "<" and ">" glyphs as up and down arrows over
            // the two car buttons. The transform is reversed in the opposite order to restore gg.
            gg.translate(13, 43);
            gg.rotate(Math.PI/2);
            gg.drawString("<", 0, 0);
            gg.drawString(">", 17, 0);
            gg.rotate(-Math.PI/2);
            gg.translate(-13,-43);
        }

        public Dimension getPreferredSize(){
            return new Dimension(230,400);
        }

        /**
         * The minimum size equals the preferred size because every image is a fixed 230 by 400.
         */
        public Dimension getMinimumSize(){
            return getPreferredSize();
        }

        /**
         * Painting directly without clearing the component first avoids flicker, since the buffer
         * covers the whole area.
         */
        public void update(Graphics g){
            paint(g);
        }

        /*
        Desenha usando buffer duplo: as imagens são compostas primeiro em "tela"
        e só depois copiadas para o componente, evitando cintilação.
        */

        public void paint(Graphics g){
            Graphics buffer;

            // The building image is drawn first so that it erases the car at its old position
            // before the car is drawn at the new one.
            buffer = tela.getGraphics(); //obtém o contexto gráfico do buffer.
            buffer.drawImage(andares, 0, 0, this); //atualiza a memória, o buffer.
            buffer.drawImage(elevador, x_elev, y_elev, this); //atualiza a memória, o buffer.

            g.drawImage(tela, 0, 0, this); /*copia o buffer para o componente*/
        }

        /**
         * Each pass moves the car one pixel and sleeps 20 ms, so a full trip between y 224 and y
         * 24 takes 200 steps, about 4 seconds. Nothing moves while ligado is false.
         */
        public void run(){
            while (true) {
                if(ligado){
                    if(sentido){
                        //suba
                        this.y_elev--;
                        // On reaching the first floor the motor stops by itself, the sensor ports
                        // swap, and both calls served by this floor ("up" and "out_down") are
                        // cleared. The lamps are repainted dark in the images.
                        if(y_elev<=24){
                            ligado = false;
                            owner.setPort("GroundSensor",false);
                            owner.setPort("FirstSensor", true);
                            owner.setPort("up",false);
                            owner.setPort("out_down",false);
                            // ga and gg are shared with mouseClicked on the event thread
                            synchronized(gg){
                            ga.setPaint(Color.red.darker());
                            ga.fillRect(36, 81, 14, 14);
                            gg.setPaint(Color.red.darker());
                            gg.fillRect(11, 41, 14, 14);
                            gg.setPaint(Color.black);
                            // The fill covers the arrow glyph, so the "<" is drawn again under the
                            // same translate and rotate as in drawElevador. Both are undone
                            // afterwards so gg keeps its plain transform.
                            gg.translate(13, 43);
                            gg.rotate(Math.PI/2);
                            gg.drawString("<", 0, 0);
                            gg.rotate(-Math.PI/2);
                            gg.translate(-13,-43);
                            }
                            this.up = false;
                            this.out_down = false;
                        }
                        repaint();
                    }else{
                        //ande para baixo
                        this.y_elev++;
                        // This is the mirror of the upward stop. At y 224 the ground sensor goes
                        // high and the "down" and "out_up" calls are cleared.
                        if(y_elev>=224){
                            ligado = false;
                            owner.setPort("GroundSensor",true);
                            owner.setPort("FirstSensor",false);
                            owner.setPort("down",false);
                            owner.setPort("out_up",false);
                            synchronized(gg){
                            ga.setPaint(Color.red.darker());
                            ga.fillRect(36, 281, 14, 14);
                            gg.setPaint(Color.red.darker());
                            gg.fillRect(11, 56, 14, 14);
                            gg.setPaint(Color.black);
                            gg.translate(13, 43);
                            gg.rotate(Math.PI/2);
                            gg.drawString(">", 17, 0);
                            gg.rotate(-Math.PI/2);
                            gg.translate(-13,-43);
                            }

                            this.down = false;
                            this.out_up = false;
                        }
                        repaint();
                    }
                }
                try {
                    Thread.sleep(20);
                }catch (Exception e){}
            }
        }

        public void mousePressed(MouseEvent evento){

        }


        public void mouseReleased(MouseEvent evento){

        }

        public void mouseClicked(MouseEvent evento){
            // Coordenadas do clique relativas ao componente
            int retX, retY;

            retX = evento.getX();
            retY = evento.getY();



            // The hall button boxes match the 14 by 14 lamps drawn in drawAndares. Each click
            // toggles the call and sends it to its port at once.
            if (retX >= 36 && retX <= 50 && retY >= 81 && retY <= 95) {
                out_down = !out_down;
                owner.setPort("out_down",out_down);
            }
            if (retX >= 36 && retX <= 50 && retY >= 281 && retY <= 295) {
                out_up = !out_up;
                owner.setPort("out_up",out_up);
            }

            // Both hall lamps are repainted whether or not a click hit them, so the lamps always
            // show the current out_down and out_up flags.
            synchronized(gg){
            if(out_down==true)
                ga.setPaint(Color.red.brighter());
            else
                ga.setPaint(Color.red.darker());

            ga.fillRect(36, 81, 14, 14);

            if(out_up==true)
                ga.setPaint(Color.red.brighter());
            else
                ga.setPaint(Color.red.darker());

            ga.fillRect(36, 281, 14, 14);



            // The car buttons move with the car, so their boxes are offset by x_elev and y_elev.
            // The upper box, y 41 to 55, is "up" and the lower box, y 56 to 70, is "down".
            if (retX >= 11+x_elev && retX <= 25+x_elev && retY >= 41+y_elev && retY <= 55+y_elev) {
                up = !up;
                owner.setPort("up",up);
            }
            if (retX >= 11+x_elev && retX <= 25+x_elev && retY >= 56+y_elev && retY <= 70+y_elev) {
                down = !down;
                owner.setPort("down", down);
            }

            if(up==true)
                gg.setPaint(Color.red.brighter());
            else
                gg.setPaint(Color.red.darker());

            gg.fillRect(11, 41, 14, 14);

            if(down==true)
                gg.setPaint(Color.red.brighter());
            else
                gg.setPaint(Color.red.darker());

            gg.fillRect(11,56,14,14);

            // The fills cover the arrows, so they are redrawn under the same rotation used in
            // drawElevador.
            gg.setPaint(Color.black);
            gg.translate(13, 43);
            gg.rotate(Math.PI/2);
            gg.drawString("<", 0, 0);
            gg.drawString(">", 17, 0);
            gg.rotate(-Math.PI/2);
            gg.translate(-13, -43);
            }

            repaint();

        }

        public void mouseEntered(MouseEvent evento){}

        public void mouseExited(MouseEvent evento){}

        private final void initFields(){
            up = false;
            down = false;
            out_up = false;
            out_down = false;
            ligado = false;
            sentido = false;
        }

        public Elevador(){
            super();
            // The outer Elevator1 is kept here so that the car can drive the gate's output ports
            // through setPort.
            owner = Elevator1.this;
            initFields();
            this.addMouseListener(this);
            // The thread is created here but started only in createImages, once the images it
            // draws into exist.
            this.thread = new Thread(this);
            this.thread.setDaemon(true);
        }
    }

}
