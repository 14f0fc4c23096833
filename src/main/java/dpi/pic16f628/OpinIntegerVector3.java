package dpi.pic16f628;

import hades.models.PortStdLogicVector;
import hades.models.StdLogic1164;
import hades.models.StdLogicVector;
import hades.models.rtlib.GenericRtlibObject;
import hades.models.ruge.IntegerSignal;
import hades.signals.Signal;
import hades.simulator.Port;
import hades.symbols.Symbol;

import jfig.objects.FigText;

/**
 * Hades component with one integer input port that shows the last received value as text on its
 * symbol.
 */
public class OpinIntegerVector3 extends GenericRtlibObject {

	// ********************************************************
	// FUNCTIONS AUXILIARIES
	// ********************************************************
	/**
	 * Texto para visualizar o valor do inteiro recebido pela porta do
	 * componente.
	 */
	private FigText inteiro;

	// fim: textoInteiro
	// ********************************************************

	public void EnviarBarramento(PortStdLogicVector portBus, StdLogicVector bus) {
		// user should overwrite
	}

	/**
	 * Valor do inteiro recebido pela porta do componente.
	 */
	private Integer integerValue;
	/**
	 * Porta de entrada do inteiro.
	 */
	private Port port_in_int;

	// fim: declaracao
	// ********************************************************

	// ********************************************************
	// INSTANCIA PORTS
	// ********************************************************
	public void InstanciarPortas() {
		// Quant Ports
		ports = new Port[1];
		// in_int (porta de entrada)
		port_in_int = new Port(this, "in_int", 0, null,
				IntegerSignal.class);
		// The single port in slot 0, typed for IntegerSignal.
		ports[0] = port_in_int;
		// =============================
		// Instancia displays e outros
		// =============================
		integerValue = new Integer(0);
		// textoInteiro
		inteiro = new FigText();
	}

	// fim: instancia ports

	// ********************************************************
	// DISPLAY
	// ********************************************************

	public void setSymbol(Symbol symbol) {
		this.symbol = symbol;
		this.symbol.setInstanceLabel(name);
		initDisplay();
	}

	private final void initDisplay() {

		inteiro = new FigText();
		inteiro.setText(integerValue + "");
		// Puts the text at a fixed offset on the symbol.
		inteiro.move(3000, 1000);
		// getSymbol() is used before the null check that follows it, so a null symbol throws here.
		getSymbol().addMember(inteiro);

		if (getSymbol() == null) {
			return;
		}
		if (inteiro.painter != null) {
			inteiro.painter.paint(inteiro);
		}
	} // fim initDisplay()

	private final void showState() {
		if (getSymbol() == null) {
			return;
		}
		updateSymbol();
	}

	// fim: display
	// ********************************************************

	// ********************************************************
	// FUNCOES HADES
	// ********************************************************
	public void scheduleOutputValueAfter(Port p, StdLogic1164 value, double time) {
	}

	public void elaborate(Object context) {
		simulator = parent.getSimulator();
	}

	/**
	 * Mostra na tela
	 */
	public void evaluate(Object context) {
		final Signal in = port_in_int.getSignal();

		if (in == null)
			return;

		// Takes the signal value through its string form, so a value that is not a decimal integer
		// throws NumberFormatException.
		integerValue = Integer.valueOf(in.getValue().toString());
		inteiro.setText(integerValue + "");
		showState();

	}

	/**
	 * Always returns true. A failure while building the ports is only logged.
	 */
	public boolean initialize(String className) {
		try {
			InstanciarPortas();
		} catch (Exception e) {
			message("-E- " + toString() + ".initialize(): "
					+ e.toString() + ' ' + className);
		}
		return true;
	}

	public void configure() {
	}

	// fim: Funcoes Hades
	// ********************************************************

	// ********************************************************
	// CONSTRUTOR
	// ********************************************************
	public OpinIntegerVector3() {
		InstanciarPortas();
	}// fim: construtor

}
