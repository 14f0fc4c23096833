package dpi.grafico.ufv;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Swing panel that keeps two parallel point lists, the original X/Y pair and a normalized copy,
 * each shown in its own JTable. Row i of a table is the pair (X[i], Y[i]), so each X vector and
 * its Y vector must always have the same size.
 */
public class MyTable extends JPanel {

	// vetores do X e Y
	private Vector dataX;
	private Vector dataY;
	// Nomes das colunas
	private String[] names;
	// Modelo da tabela para os vetores X e Y
	private TableModel dataModel;
	// Tabela dos vetores X e Y
	private JTable table;
	// Desenha o grafico a partir da tabela
	private DrawGrafics drawGrafico;
	// Visualiza grafico
	private VisualGrafico visual;
	// Arquivo
	private FileSequencial file;
	// Vetores do X  e Y normalizado
	private Vector dataXnormalizado, dataYnormalizado;
	// Modelo da tabela para os vetores X e Y normalizado
	private TableModel dataModelNormalizado;
	// Tabela dos vetores X e Y normalizado
	private JTable tableNormalizada;
	// path file grafico
	public String pathFileGrafico; 


	/*============================================================*/
	/**
	 * Cria tabela Original
	 */
	private final void createDataModel() {
		// Model over dataX/dataY. It reads the current field on every call, so swapping the
		// vectors in openFileTable or setDataX/setDataY is seen without building a new model.
		dataModel = new AbstractTableModel() {
			public final int getColumnCount() {
				return names.length;
			}

			public final int getRowCount() {
				return dataX.size();
			}

			public final Object getValueAt(int row, int col) {
				if (col == 0) {
					// x
					return dataX.get(row);
				} else {
					// y
					return dataY.get(row);
				}
			}

			public final String getColumnName(int column) {
				return names[column];
			}

			// The column type is taken from row 0, so asking for it while the table is empty
			// throws ArrayIndexOutOfBoundsException.
			public final Class getColumnClass(int col) {
				return getValueAt(0, col).getClass();
			}

			public final boolean isCellEditable(int row, int col) {
				return true;
			}

			// An edit updates both the backing vector and the graph, so the table and the drawing
			// stay in step. fireTableCellUpdated must come after setElementAt, or the view
			// repaints the old value.
			public final void setValueAt(Object value, int row, int col) {
				System.out.println("Setting value to: " + value + " in table Original");
				if (col == 0) {
					dataX.setElementAt(value, row);
				} else {
					dataY.setElementAt(value, row);
				}
				fireTableCellUpdated(row, col);
				drawGrafico.setValorGrafico(value, row, col);
			}

		};
	}

	// fim: Cria tabela Original
	/*================================================*/

	/*============================================================*/
	/**
	 * Cria Tabela Normalizada
	 */
	private final void createDataModelNormalizado() {
		// Same layout as the original model, but over the normalized vectors.
		dataModelNormalizado = new AbstractTableModel() {
			public final int getColumnCount() {
				return names.length;
			}

			public final int getRowCount() {
				return dataXnormalizado.size();
			}

			public final Object getValueAt(int row, int col) {
				if (col == 0) {
					// x
					return dataXnormalizado.get(row);
				} else {
					// y
					return dataYnormalizado.get(row);
				}
			}

			public final String getColumnName(int column) {
				return names[column];
			}

			// Throws on an empty normalized table, just like the original model.
			public final Class getColumnClass(int col) {
				return getValueAt(0, col).getClass();
			}

			public final boolean isCellEditable(int row, int col) {
				return true;
			}

			public final void setValueAt(Object value, int row, int col) {
				System.out.println("Setting value to: " + value + " in table Normalizada");
				if (col == 0) {
					dataXnormalizado.setElementAt(value, row);
				} else {
					dataYnormalizado.setElementAt(value, row);
				}
				fireTableCellUpdated(row, col);
				// An edit in the normalized table is also passed to the graph with the same row
				// and column.
				drawGrafico.setValorGrafico(value, row, col);
			}

		};
	}

	// fim: Cria Tabela Normalizada
	/*================================================*/

	/*================================================*/
	/**
	 * Get table Original
	 * 
	 * @return JTable
	 */
	public JTable getJTable() {
		return table;
	}

	/**
	 * Get table Normalizada
	 * 
	 * @return JTable
	 */
	public JTable getJTableNormalizada() {
		return tableNormalizada;
	}

	/*================================================*/
	/**
	 * Remove todos pontos
	 */
	public void removeAllPoints() {
		// All four vectors are emptied together so the row counts of both tables stay equal.
		dataX.removeAllElements();
		dataY.removeAllElements();
		dataXnormalizado.removeAllElements();
		dataYnormalizado.removeAllElements();
		atualizaFrame();
	}

	/**
	 * Adiciona ponto se Funcao for valida ou Sentido do desenho for valido
	 * 
	 * @param x
	 * @param y
	 */
	public void addPointIfGrafics(Object x, Object y) {
		// When the graph is in "function" drawing mode, a point is added only if its X is new or
		// repeats with the same Y, and it is not left of the last X. In the other mode, every
		// point is appended.
		if (drawGrafico.getFuncaoOudesenho() == true) {
			if (funcaoValida(x, y) == true && sentidoDesenhoValido(x) == true) {
				dataX.addElement(x);
				dataY.addElement(y);
				atualizaFrame();
			}
		} else {
			dataX.addElement(x);
			dataY.addElement(y);
			atualizaFrame();
		}
	}

	// fim: Adiciona ponto se Funcao for valida ou Sentido do desenho for valido
	/*================================================*/

	/*================================================*/
	/**
	 * Verifica se os pontos desenhados estao corretos. Pois cada x deve ter
	 * apenas um y. Se tivermos um x e dois y, isto e um erro
	 * 
	 * @param x
	 * @param y
	 * @return boolean
	 */
	public boolean funcaoValida(Object x, Object y) {
		// Vector.indexOf uses equals, so X values only match when they are equal objects, for
		// example the same string. "1" and "1.0" are different keys here.
		int index = dataX.indexOf(x);
		if (index == -1) {
			return true;
		} else {
			// Casts the stored Y to String, so dataY must hold strings at this point. Comparison
			// is textual, so "2" and "2.0" count as different Y values and reject the point.
			if (String.valueOf(y).compareTo((String) dataY.get(index)) != 0) {
				JOptionPane.showMessageDialog(null," It is not a graph \n  y in function of x  \n\n CORRECTION \n\n  consult the menu \" HELP \" "," Wrong drawing ", JOptionPane.ERROR_MESSAGE);
				// A rejected point also clears the whole drawn graph, not only the bad point.
				drawGrafico.clearTableGraf();
				return false;
			} else
				return true;
		}
	}

	// fim: verifica se os pontos desenhados estao corretos (cada x deve ter
	// apenas um y)
	/*================================================*/

	/*================================================*/
	/**
	 * Verifica se o sentido do desenho esta crecendo da esquerda para direita.
	 * Pois se for decrecente NAO PODE.
	 * 
	 * @param x
	 * @return
	 */
	private final boolean sentidoDesenhoValido(Object x) {
		// Only the last stored X is checked. With an empty list any first point is accepted.
		int last = dataX.size() - 1;
		if (last < 0) {
			return true;
		}
		// X values must parse as doubles. A non-numeric value throws NumberFormatException.
		double xn = Double.parseDouble(String.valueOf(x));
		double xantigo = Double.parseDouble(String.valueOf(dataX.get(last)));
		// An equal X is allowed here. Only a strictly smaller X is refused.
		if (xn < xantigo) {
			// nova funcao no lugar anterior
			JOptionPane.showMessageDialog(null, " You are trying to draw \n  in the sense: RIGHT for LEFT \n  \n\t CORRECTION \n\n draw in the sense: LEFT for RIGHT", "Wrong drawing", JOptionPane.ERROR_MESSAGE);
			drawGrafico.clearTableGraf();
			return false;
		} else {
			return true;
		}

	}

	// fim: verifica se o sentido do desenho esta crecendo da esquerda para
	// direita, se for decrecente NAO PODE.
	/*================================================*/

	/*================================================*/
	/**
	 * Repaint e valida Frame Jtabela e Visual grafico
	 */
	public void atualizaFrame() {
		// Repaints the graph view and both tables after the data has changed.
		visual.invalidate();
		visual.repaint();
		visual.validate();

		table.invalidate();
		table.repaint();
		table.validate();

		tableNormalizada.invalidate();
		tableNormalizada.repaint();
		tableNormalizada.validate();
	}

	// fim: Repaint e valida Frame Jtabela e Visual grafico
	/*================================================*/

	/*================================================*/
	/**
	 * Set VisualGrafico
	 * 
	 * @param visual
	 */
	public void setVisualGrafico(VisualGrafico visual) {
		this.visual = visual;
	}

	// fim: Set VisualGrafico
	/*================================================*/
	/**
	 * Send table to Hades Grafico
	 */
	public void sendTabelaToHades() {
		// Passes the normalized vectors themselves, not copies, so later normalizations change
		// what the receiver sees.
		visual.getGraficoGeraTabelaHades().obterTabela(dataXnormalizado, dataYnormalizado);
	}

	// fim: Send table to Hades Grafico
	/*================================================*/
	/**
	 * Saves the dialog file
	 * 
	 * @param scala :
	 *            [0] = ax , [1] = bx , [2] = ay , [3] = by
	 * @param tipoGrafico :
	 *            Grafico continuo OU Grafico discreto
	 * @param retaOURetas :
	 *            1 = reta OU 2 = retas
	 * @param vetorXreadInFile :
	 *            vetor X real
	 * @param vetorYreadInFile :
	 *            vetor Y real
	 */
	public void saveTableInFile(double[] scala, String tipoGrafico, int retaOURetas, Vector vetorXreadInFile, Vector vetorYreadInFile) {
		// The bit count is only written when the button text is "Original". Otherwise -1 goes to
		// the file instead of a bit count.
		if (visual.getTextBotaoNormalizar().compareTo("Original") == 0) {
			file = new FileSequencial(visual.getfieldBitsValueY(), dataX, dataY, scala, tipoGrafico, retaOURetas, vetorXreadInFile, vetorYreadInFile);
		} else {
			file = new FileSequencial(-1, dataX, dataY, scala, tipoGrafico, retaOURetas, vetorXreadInFile, vetorYreadInFile);
		}
		file.saveDialogFile();
		// send the file location to Hades grafico
		visual.getGraficoGeraTabelaHades().setPathFileGrafico(String.valueOf(file.getFileNome()));
	}

	// fim: save dialog file
	/*================================================*/
	/**
	 * Abre File Browser
	 */
	public void openFileTable() {
		FileSequencial file = new FileSequencial();
		// set grafico
		if (drawGrafico.getGraficoGeraTabela() != null) {
			file.setGraficoGeraTabela(drawGrafico.getGraficoGeraTabela());
		}
		file.openDialogFile();
		// se resultado abrir file for 1; entao erro
		if (file.getResulOpenFile() == 1) {
			return;
		}
		// apaga todos pontos do grafico
		drawGrafico.clearTableGraf();
		// set dataX e dataY
		dataX = file.getXvectorArquivo();
		dataY = file.getYvectorArquivo();
		// set scala
		visual.setScalaField(file.getScalaArrayArquivo());
		// set tipoGraficoEretaOUretas
		drawGrafico.setTipoGraficoEretaOUretas(file.getTipoGraficoInFile(), file.getRetaOURetasInFile());
		// draw grafico
		if (file.getRetaOURetasInFile() == 2) {
			// retas
			drawGrafico.setVectoresXeYreadInFile(file.getVectorXrealInFile(), file.getVectorYrealInFile());
		} else {
			// reta
			drawGrafico.drawNewGraficoByTable();
		}
		// atualiza os frames
		atualizaFrame();
		// normaliza tabela Y e gera medida. Se NORMALIZADA
		if (file.getBitsTabelaNormalizada() > 0) {
			visual.setfieldBitsValueY(file.getBitsTabelaNormalizada());
			visual.normalizarTabela(file.getBitsTabelaNormalizada());
		}
	}

	// fim: Abrir File Dialog
	/*================================================*/
	/**
	 * Abre FileTable a partir do path
	 * 
	 * @param pathFile
	 */
	public void openFileTable(String pathFile) {
		FileSequencial file = new FileSequencial();
		// set grafico
		if (drawGrafico.getGraficoGeraTabela() != null) {
			file.setGraficoGeraTabela(drawGrafico.getGraficoGeraTabela());
		}
		file.openFilePath(pathFile);
		// se resultado abrir file for 1; entao erro
		if (file.getResulOpenFile() == 1) {
			return;
		}
		// apaga todos pontos do grafico
		drawGrafico.clearTableGraf();
		// set dataX e dataY
		dataX = file.getXvectorArquivo();
		dataY = file.getYvectorArquivo();
		// set scala
		visual.setScalaField(file.getScalaArrayArquivo());
		// set tipoGraficoEretaOUretas
		drawGrafico.setTipoGraficoEretaOUretas(file.getTipoGraficoInFile(), file.getRetaOURetasInFile());
		// draw grafico
		if (file.getRetaOURetasInFile() == 2) {
			// retas
			drawGrafico.setVectoresXeYreadInFile(file.getVectorXrealInFile(), file.getVectorYrealInFile());
		} else {
			// reta
			drawGrafico.drawNewGraficoByTable();
		}
		// normaliza tabela Y e gera medida. Se NORMALIZADA
		if (file.getBitsTabelaNormalizada() > 0) {
			visual.setfieldBitsValueY(file.getBitsTabelaNormalizada());
			visual.normalizarTabela(file.getBitsTabelaNormalizada());
			// send table to hades
			sendTabelaToHades();
		}
	}

	// fim: open File Table pathFile
	/*================================================*/

	// *************************************************
	// GETS E SETS
	// *************************************************/
	/**
	 * Get vetor dataX
	 * 
	 * @return dataX
	 */
	public Vector getDataX() {
		return dataX;
	}

	/**
	 * Set dataX
	 * 
	 * @param dataX
	 */
	public void setDataX(Vector dataX) {
		// Empties the old vector before dropping it, so anyone still holding the old reference
		// sees it as empty.
		this.dataX.removeAllElements();
		this.dataX = dataX;
		atualizaFrame();
	}

	/**
	 * Get vetor dataY
	 * 
	 * @return dataY
	 */
	public Vector getDataY() {
		return dataY;
	}

	/**
	 * Set dataY
	 * 
	 * @param dataY
	 */
	public void setDataY(Vector dataY) {
		this.dataY.removeAllElements();
		this.dataY = dataY;
		atualizaFrame();
	}

	// fim: Gets e Sets
	/*================================================*/

	/**
	 * Normaliza table X e Y
	 * 
	 * @param bits
	 * @param minLeft0
	 * @param maxRight
	 */

	public void normalizarTable(int bits, double minLeft0, double maxRight) {
		// A zero span would divide by zero in the Y formula. Bits must be positive.
		if ((bits > 0) && (maxRight - minLeft0) != 0) {
			// a new normalization replaces the rows of the last one
			dataXnormalizado.removeAllElements();
			dataYnormalizado.removeAllElements();
			// calcula tabela Normalizada em X
			calcularNewTableNormalizadaEmX(visual.getBitsAmostragem());
			// calcula tabela Normalizada em Y
			calcularNewTableNormalizadaEmY(bits, minLeft0, maxRight);
			// atualiza os frames
			atualizaFrame();
		} else {
			JOptionPane
					.showMessageDialog(
							null,
							" That table cannot Be normalized  \n with those configurations  \n Bits = " + bits + "\n M\u00ednimo \"Y0\" = " + minLeft0 + " \n Maximum \"Y\" = " + maxRight + " \n\n Consult help in the menu ",
							" Wrong configuration ", JOptionPane.ERROR_MESSAGE);
		}

	}

	// fim: normalizarTable
	/*================================================*/

	/**
	 * Calcula o vetor dataXnormalizado
	 * 
	 * @param bits
	 */
	private final void calcularNewTableNormalizadaEmX(int bits) {
		// x
		double xfirst = 0.0;
		double xlast = 0.0;
		// normalizado
		double xcalcNormalizado = 0.0;
		String xnormalizado = null;

		// Takes the X range from the first and last rows, which assumes X rises from left to
		// right. firstElement throws on an empty dataX, and equal first and last X make the
		// formula divide by zero.
		xfirst = Double.parseDouble(String.valueOf(dataX.firstElement()));
		xlast = Double.parseDouble(String.valueOf(dataX.lastElement()));

		for (int i = 0; i < dataX.size(); i++) {
			double dataXindex = Double.parseDouble(String.valueOf(dataX.get(i)));
			// Maps X linearly onto 0..2^bits-1. For bits=8 and x from 0 to 10, x=5 gives
			// 255*5/10=127.5, which is truncated to 127.
			xcalcNormalizado = (Math.pow(2, bits) - 1) * (dataXindex - xfirst) / (xlast - xfirst);
			xnormalizado = String.valueOf((long) xcalcNormalizado);
			// inclui no Vector de X normalizado
			dataXnormalizado.add(xnormalizado);
		}
	}

	// fim: calcular new tabela Normalizada EM X
	/*================================================*/

	/**
	 * Normaliza em y.
	 * 
	 * @param bits
	 * @param minLeft0
	 * @param maxRight
	 */
	private final void calcularNewTableNormalizadaEmY(int bits, double minLeft0, double maxRight) {
		// y normalizado
		double ycalcNormalizado = 0.0;
		String ynormalizado = null;

		for (int i = 0; i < dataY.size(); i++) {
			double dataYindex = Double.parseDouble(String.valueOf(dataY.get(i)));
			// Same mapping as for X, but over the range [minLeft0, maxRight] given by the caller.
			// A Y outside that range gives a result outside 0..2^bits-1, which can be negative.
			// The long cast truncates toward zero.
			ycalcNormalizado = (Math.pow(2, bits) - 1) * (dataYindex - minLeft0) / (maxRight - minLeft0);
			ynormalizado = String.valueOf((long) ycalcNormalizado);
			// inclui no Vector de Y normalizado
			dataYnormalizado.add(ynormalizado);
		}
	}
	// *************************************************
	// CONSTRUTOR
	// *************************************************

	/**
	 * initializeFields
	 */
	private final void initializeFields() {
		// names of the columns Original Table
		names = new String[] { "  X  ", "  Y  " };
	}

	/**
	 * Constrotor
	 * 
	 * @param graficoNovo
	 */
	public MyTable(DrawGrafics graficoNovo) {
		// Names must be set before the models exist, since both models read names for their column
		// count.
		initializeFields();
		drawGrafico = graficoNovo;
		// Original
		dataX = new Vector(10, 10);
		dataY = new Vector(10, 10);
		createDataModel();
		table = new JTable(dataModel);
		// Normalizado
		dataXnormalizado = new Vector(10, 10);
		dataYnormalizado = new Vector(10, 10);
		createDataModelNormalizado();
		tableNormalizada = new JTable(dataModelNormalizado);
	}

	// construtor
}
// MyTable
