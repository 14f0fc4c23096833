/*
 * Connects an expression text field to a GraphCanvas, so that pressing Enter in the field redraws
 * the curve and its sampled table. setFormulaGraf must run before anything else, because it stores
 * the field and drawer and registers the listener.
 */
package dpi.grafico.ufv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

public class FormulaGraf  {

	private GraphCanvas graphCanvas;
	private DrawGrafics drawGrafics;
	private JTextField exprField;

	public FormulaGraf() {
		graphCanvas = new GraphCanvas();
	}
//	metodo recebendo os parametros
	public void setFormulaGraf(JTextField exprField, DrawGrafics drawGrafics){
		this.exprField = exprField;
		this.drawGrafics = drawGrafics;
		beginComponents();
	}

// beginComponents -> iniciando componentes
  
 private final void beginComponents(){

	  // Each Enter re-initializes the canvas, then clears both drawings and every point list
	  // before parsing the new text and drawing it.
	  exprField.addActionListener(new ActionListener() {
		public final void actionPerformed(ActionEvent actionevent) {
		graphCanvas.initGraphCanvas(exprField, drawGrafics);	
		String exprString = exprField.getText();
		drawGrafics.clearTableGraf(); // limpando grafico e tabela normalizada
		graphCanvas.clearPontosGraf(); // limpando vector de pontos do grafico e tabela normalizada
		graphCanvas.setExpressionString(exprString);
		graphCanvas.drawFormula();    	
	  }	   
	});
  }
  
  /**
   * Needs at least one Enter first, since the canvas is only initialized inside the listener.
   */
  public void gerarTableNewDx(double newDx) {
		graphCanvas.gerarTableNewDx(newDx);
  }
	}
