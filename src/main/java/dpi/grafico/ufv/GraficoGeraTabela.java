/*
 * HADES simulation component that plays back a table of X/Y integer pairs on two output buses.
 * obterTabela supplies the table, and evaluate steps through it one row per call while Clock is 1,
 * raising Pulse when it sends a row. Reset sets the row back to 0, and Loop decides whether the
 * end of the table wraps around or floats the buses. initialize and write read and write the same
 * text form: X width, Y width, then the graph file path, where "nulo" means no file.
 */
package dpi.grafico.ufv;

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
import hades.utils.StringTokenizer;

import java.awt.Component;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JOptionPane;

public class GraficoGeraTabela extends GenericRtlibObject
{
	private VisualGrafico grafico;
	private String pathFileGrafico;
	private Vector ValueX;
	private Vector ValueY;
	/**
	 * Next row to send; Reset, obterTabela, ResetTabela and the Loop wrap set it back to 0.
	 */
	int indexTabela = 0;
	private int bitsValueX = 16;
	private int bitsValueY = 16;
	
	private PortStdLogicVector port_ValueX;
	private PortStdLogicVector port_ValueY;
	private PortStdLogic1164 port_Reset;
	private PortStdLogic1164 port_Clock;
	private PortStdLogic1164 port_Loop;
	private PortStdLogic1164 port_Pulse;
	
	/**
	 * Builds all six ports anew, with bus widths taken from bitsValueX and bitsValueY, so a width
	 * change takes effect only when this runs again.
	 */
	public void InstanciarPortas()
	{
		ports = new Port[6];
		port_ValueX = new PortStdLogicVector(this, "ValueX", 1, null, bitsValueX);
		port_ValueY = new PortStdLogicVector(this, "ValueY", 1, null, bitsValueY);
		port_Reset = new PortStdLogic1164(this, "Reset", 0, null);
		port_Clock = new PortStdLogic1164(this, "Clock", 0, null);
		port_Loop = new PortStdLogic1164(this, "Loop", 0, null);
		port_Pulse = new PortStdLogic1164(this, "Pulse", 1, null);
		ports[0] = port_ValueX;
		ports[1] = port_ValueY;
		ports[2] = port_Reset;
		ports[3] = port_Clock;
		ports[4] = port_Loop;
		ports[5] = port_Pulse;
	}
	
	/**
	 * Does nothing if the port has no signal; otherwise the event falls at the current time plus
	 * after.
	 */
	public void scheduleOutputValueAfter(Port p, StdLogic1164 value, double after)
	{
		Signal s = p.getSignal();
		if(s == null)
		{
			return;
		} else
		{
			double when = simulator.getSimTime() + after;
			simulator.scheduleEvent(SimEvent1164.createNewSimEvent(s, when, value, p));
			return;
		}
	}
	
	/**
	 * Stores the value in the inherited vector field and schedules it at now plus the inherited
	 * delay; an unconnected port is skipped.
	 */
	public void EnviarBarramento(PortStdLogicVector p, StdLogicVector value)
	{
		vector = value;
		SimKernel kernel = parent.getSimulator();
		double when = kernel.getSimTime() + delay;
		Signal s;
		if((s = p.getSignal()) != null)
			kernel.scheduleEvent(new SimEvent(s, when, vector, p));
	}

	public void elaborate(Object arg)
	{
		// Caches the kernel used by scheduleOutputValueAfter.
		simulator = parent.getSimulator();
	}
	
	public void evaluate(Object arg)
	{
		StdLogic1164 reset = port_Reset.getValueOrU();
		StdLogic1164 clock = port_Clock.getValueOrU();
		StdLogic1164 loop = port_Loop.getValueOrU();
		if(reset.is_1())
		{
			indexTabela = 0;
			return;
		}
		// The wrap comes before the send, so with 3 rows, index 3, Loop=1 and Clock=1, row 0 goes
		// out in the same call and the index becomes 1. Without Loop, index stays 3, the buses
		// float and Pulse goes to 0.
		if(loop.is_1() && indexTabela == ValueX.size())
			indexTabela = 0;
		else
		if(indexTabela == ValueX.size())
		{
			// The string holds 32 'z' characters, the widest bus the width setters accept.
			EnviarBarramento(port_ValueX, new StdLogicVector(bitsValueX, "zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz"));
			EnviarBarramento(port_ValueY, new StdLogicVector(bitsValueY, "zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz"));
		} 
		try {
			if(clock.is_1() && ValueX.size() > 0 && ValueX.size() > indexTabela)
			{
				// Rows must parse as long; a value such as "0.5" throws, and the handler skips the
				// row without changing Pulse.
				EnviarBarramento(port_ValueX, new StdLogicVector(bitsValueX, Long.parseLong(String.valueOf(ValueX.get(indexTabela)))));
				EnviarBarramento(port_ValueY, new StdLogicVector(bitsValueY, Long.parseLong(String.valueOf(ValueY.get(indexTabela)))));
				indexTabela++;
				scheduleAfter(0.0D, port_Pulse, new StdLogic1164('1'));
			} else
			{
				scheduleAfter(0.0D, port_Pulse, new StdLogic1164('0'));
			}
		}
		catch(NumberFormatException nfe)
		{
			indexTabela++;
			message("-E- " + toString() + "evaluate( Object arg ): " + nfe);
		}
	}
	
	/**
	 * For "16 8 /g.txt" the widths are 16 and 8, and substring(1) drops the space before the path.
	 * Errors are only logged; the result is always true.
	 */
	public boolean initialize(String shape)
	{
		StringTokenizer st = new StringTokenizer(shape);
		try
		{
			bitsValueX = Integer.parseInt(st.nextToken());
			bitsValueY = Integer.parseInt(st.nextToken());
			pathFileGrafico = st.restOfLine().substring(1);
			InstanciarPortas();
			if(pathFileGrafico.compareTo("nulo") != 0)
			{
				grafico = new VisualGrafico(this, pathFileGrafico);
				grafico.dispose();
			}
		}
		catch(Exception ex)
		{
			message("-E- " + toString() + ".initialize(): " + ex + ' ' + shape);
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * Each call creates a new VisualGrafico, using the stored path unless it is "nulo".
	 */
	public void configure()
	{
		if(pathFileGrafico.compareTo("nulo") != 0)
			grafico = new VisualGrafico(this, pathFileGrafico);
		else
			grafico = new VisualGrafico(this);
	}

	/**
	 * Null until initialize with a path or configure has run.
	 */
	public Component getPropertySheet()
	{
		return grafico;
	}
	
	public void ResetTabela()
	{
		EnviarBarramento(port_ValueX, new StdLogicVector(bitsValueX, "zzz"));
		EnviarBarramento(port_ValueY, new StdLogicVector(bitsValueY, "zzz"));
		indexTabela = 0;
	}

	/**
	 * Same order that initialize parses, with a leading space.
	 */
	public void write(PrintWriter out)
	{
		out.print(" " + bitsValueX + ' ' + bitsValueY + ' ' + pathFileGrafico);
	}
	
	/**
	 * Keeps the given vectors themselves, so later changes to them reach the playback.
	 */
	public void obterTabela(Vector x, Vector y)
	{
		ValueX = x;
		ValueY = y;
		indexTabela = 0;
	}

	public String getNome()
	{
		return getName();
	}

	public void setName(String nome)
	{
		super.setName(nome);
	}

	public int getBitsValueX()
	{
		return bitsValueX;
	}

	public void setPathFileGrafico(String textPath)
	{
		pathFileGrafico = textPath;
	}

	public String getPathFileGrafico()
	{
		return pathFileGrafico;
	}

	public void setBitsValueX(String sHValue)
	{
		try
		{
			bitsValueX = Integer.parseInt(sHValue);
			// Accepts 1 to 32. The ports are rebuilt only while the table is empty, so otherwise
			// the new width waits for the next rebuild.
			if(bitsValueX < 1 || bitsValueX > 32)
				throw new Exception();
			if(ValueX.size() == 0)
				InstanciarPortas();
		}
		catch(Exception ex)
		{
			JOptionPane.showMessageDialog(null, " Sampling should be a whole number between 1 and 32.", " wrong bus Bits [1.. 32]  ", JOptionPane.ERROR_MESSAGE);
			// On bad input the field shows 16 again, and 16 is the width in use.
			grafico.setTextFieldBarramentoValueX(String.valueOf(16));
			bitsValueX = 16;
		}
	}

	public int getBitsValueY()
	{
		return bitsValueY;
	}

	public void setBitsValueY(String sHValue)
	{
		try
		{
			bitsValueY = Integer.parseInt(sHValue);
			if(bitsValueY < 1 || bitsValueY > 32)
				throw new Exception();
			if(ValueY.size() == 0)
			{
				InstanciarPortas();
				JOptionPane.showMessageDialog(null, " All the entrances and exit \n they must it is disconnected in the hades.", " Alteration in Bus", JOptionPane.INFORMATION_MESSAGE);
			}
		}
		catch(Exception ex)
		{
			JOptionPane.showMessageDialog(null, " ValueY should be a whole number between 1 and 32.", " wrong bus Bits [1.. 32]", JOptionPane.ERROR_MESSAGE);
			grafico.setTextFieldBarramentoValueY(String.valueOf(16));
			bitsValueY = 16;
		}
	}

	/**
	 * Starts with 16-bit buses, no file and an empty table.
	 */
	public GraficoGeraTabela()
	{
		pathFileGrafico = "nulo";
		ValueX = new Vector(5,5);
		ValueY = new Vector(5,5);
		InstanciarPortas();
	}
}
