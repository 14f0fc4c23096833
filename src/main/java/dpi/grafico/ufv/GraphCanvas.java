package dpi.grafico.ufv;

import org.nfunk.jep.JEP;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class GraphCanvas extends Canvas {

	private DrawGrafics drawGrafics;
	private Vector XpontosGrafico;
	private Vector YpontosGrafico;
	private Vector XpontosTabela;
	private Vector YpontosTabela;
	private int scaleX, scaleY;
	private Dimension dimensions;
	private Image buffer;
	private boolean initializedBuffer;
	private boolean changedFunction;
	private boolean hasError;
	private JEP myParser;
	private JTextField exprField;

	public GraphCanvas() {
	}

    public void initGraphCanvas(JTextField jE, DrawGrafics drawG) {
        exprField = jE;
        drawGrafics = drawG;
        XpontosGrafico = new Vector(10,10);
        YpontosGrafico = new Vector(10,10);
        XpontosTabela = new Vector(10,10);
        YpontosTabela = new Vector(10,10);
        scaleX = 1;  // na escala1
        scaleY = 1;  // na escala1
        dimensions = getSize();
        initializedBuffer = false;
        changedFunction = true;
        hasError = true;
        initParser("");
        drawFormula();     // desenha a formula inicial, se valida
    }

// metodo iniciando obj -> JEP
	
  private final void initParser(String s) {
        myParser = new JEP();
        myParser.setImplicitMul(true);
        myParser.addStandardFunctions();
        myParser.addStandardConstants();
        myParser.addComplex();
        myParser.addVariable("x", 0.0D);
        setExpressionString(s);

  }

// metodo formulando string
  
 public void setExpressionString(String s) {
        myParser.parseExpression(s);
        hasError = myParser.hasError();
        if (hasError && !"".equals(s)) {
            exprField.setForeground(Color.red);
            JOptionPane.showMessageDialog(null, " Wrong Fomula \n\n\n Consult help in the menu \n ",
                " Wrong Fomula  ", JOptionPane.ERROR_MESSAGE);
        } else {
            exprField.setForeground(Color.black);
        }

        changedFunction = true;
  }

 //metodo tratando fomula

 private final double getYValue(double x) {
        myParser.addVariable("x", x);
        return myParser.getValue();
  }
 
// criandoCurva Draw:
	// obs: o form foi criado no Y para melhor visualizacao do drawCurve
 private final void gerarCurve() {
		int i;
        int scalaV = drawGrafics.getPassoPadrao();
        // Walks the 505-pixel wide grid in steps of the default pitch; a pitch of 0 would never
        // end.
        for( i = 0; i < 505; i += scalaV) { //percorrendo o grid!                   
		       double y0 =  getYValue(drawGrafics.getXimage(i)); 
	           int y = drawGrafics.getYreal(y0);
               XpontosGrafico.addElement( String.valueOf(i));  
		       YpontosGrafico.addElement( String.valueOf(y));  
		      }	               
// gerar nova tabela baseado na menor escala DX
	   gerarTableNewDx( drawGrafics.getMenorDXgrid() );	// menor escala DX do grid
// passando as tabelas para desenha
	   drawGrafics.drawGraficoByFormula(XpontosGrafico, YpontosGrafico);
	   drawGrafics.drawTableByFormulaNewDx(XpontosTabela,YpontosTabela);
		}

// gerarTableNewDx	
    public void gerarTableNewDx(double scala) {
		double Xgridscala = drawGrafics.getX0Grid();
		double maxXscala = drawGrafics.getXGrid();
		XpontosTabela.removeAllElements();
		YpontosTabela.removeAllElements();
		drawGrafics.atualizaFrame();		// apagar frame	
		drawGrafics.setScalaDX(scala);      // atualizando scala que ir desenhado no frame
		// Samples from X0 up to, but not including, X in steps of scala, then always adds X
		// itself, so the last interval may be shorter. For example X0=0, X=1, scala=0.3 gives 0,
		// 0.3, 0.6, 0.9, 1. A scala of 0 or less never ends the loop. A sum that rounding leaves
		// just short of X counts as X, so X is not tabulated twice.
		while(Xgridscala < maxXscala - scala / 1e9 ) {    //  na escala que ficara limitado   	
		double y0 =  getYValue(Xgridscala); 
		XpontosTabela.addElement( String.valueOf(Xgridscala));  
	    YpontosTabela.addElement( String.valueOf(y0));       
	    Xgridscala += scala;
	   } 
	    // o ultimo pontos 
	    double y0 = getYValue(maxXscala);
	    XpontosTabela.addElement( String.valueOf(maxXscala));  
	    YpontosTabela.addElement( String.valueOf(y0));
	    drawGrafics.atualizaFrame();		// colocar frame	    
	}
	
	public void drawFormula() {
// verificando dimensao, se é o mesmo ou se houve alteracao dela
		boolean diffDimension = !(dimensions.equals(getSize()));
		if (!initializedBuffer || diffDimension) {
            // The buffer is twice the axis offsets, matching the drawing area of DrawGrafics.
            dimensions = new Dimension(2 * drawGrafics.getEixoY(), 2 * drawGrafics.getEixoX());																		 
//para garantir que seja sempre o mesmo tamanho da drawcurve
			buffer = createImage(dimensions.width, dimensions.height);
			initializedBuffer = true;
		}

		// The curve is rebuilt only after a new expression or a resize, and only when the parse
		// succeeded.
		if (changedFunction || diffDimension) {
			if (!hasError) {
				gerarCurve();       
			}
			changedFunction = false;
		}
	}

	public void clearPontosGraf(){
		XpontosGrafico.removeAllElements();
		YpontosGrafico.removeAllElements();
		XpontosTabela.removeAllElements();
	    YpontosTabela.removeAllElements();
	}
    
} // final da classe
