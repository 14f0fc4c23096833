package dpi.grafico.ufv;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Area de desenho da janela VisualGrafico: desenha o grafico com o mouse (Lines, Points, Free
 * Draw) ou recebe a curva de uma formula (Formula), e gera a tabela de pontos em MyTable. Os
 * pontos sao guardados em unidades da escala, por isso uma nova escala redesenha o mesmo grafico.
 */
public class DrawGrafics extends JPanel {

	// tabela Original e Normalizada dos pontos do grafico
	private MyTable tabela;
	// componente do Hades que recebe a tabela
	private GraficoGeraTabela graficoGeraTabela;
	// metade da altura (eixoX) e da largura (eixoY) da area de desenho, em pixels
	private int eixoX, eixoY;
	// escala: X0, X, grade X, Y0, Y, grade Y
	private int x0Grid, xGrid, gridX, y0Grid, yGrid, gridY;
	// DX da tabela
	private double scalaDX;
	// passo em pixels da curva de uma formula
	private int passoPadrao;
	// "Lines", " Points ", " Free Draw " ou "Formula"
	private String tipoGrafico;
	// true = Y(x) , false = Desenho
	private boolean funcaoOUdesenho;
	// retas ligadas ou separadas, pontos ligados ou soltos
	private boolean retasLinked, pontosLinked;
	// inicio e fim de cada reta, na ordem em que foram desenhadas
	private Vector retasX, retasY;
	// linhas da tabela onde comeca uma reta separada
	private Vector inicioRetas;
	// null = tabular na tabela; senao tabular nestes vetores, sem verificar (arquivo aberto)
	private Vector destinoX, destinoY;
	// curva da formula, em unidades da escala
	private Vector curvaX, curvaY;
	// true = a formula e desenhada a partir da tabela
	private boolean desenhoPelaTabela;
	// mouse: botao pressionado, ponto onde foi pressionado e posicao atual
	private boolean arrastando, mouseNaArea;
	private int pressX, pressY, mouseX, mouseY;

	/*================================================*/
	/**
	 * Desenha a grade, os eixos, o grafico e a posicao do mouse
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// eixoY is half the width and eixoX half the height, so the defaults give an area of 500 x
		// 300 pixels.
		int largura = 2 * eixoY;
		int altura = 2 * eixoX;
		// a area fica no centro do painel
		g.translate(getOrigemX(), getOrigemY());
		// The clip is one pixel larger than the area, so that the border drawn by drawRect on
		// column largura and row altura still shows.
		g.clipRect(0, 0, largura + 1, altura + 1);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, largura, altura);
		// grade: uma linha a cada gridX e gridY, com o valor de algumas; um passo 0 nao tem linhas
		int ultimoRotulo = 0;
		// The first line is the smallest multiple of gridX not below x0Grid (with -250 and 50 it
		// is -250). The gridX > 0 test keeps a step of 0 from looping forever on v += 0.
		for (int v = (int) Math.ceil((double) x0Grid / gridX) * gridX; gridX > 0 && v <= xGrid; v += gridX) {
			int px = getXpixel(v);
			g.setColor(Color.LIGHT_GRAY);
			g.drawLine(px, 0, px, altura);
			// A label needs at least 40 pixels from the previous one and 30 pixels from the right
			// edge, so labels never overlap or get cut.
			if (px - ultimoRotulo >= 40 && px <= largura - 30) {
				g.setColor(Color.GRAY);
				g.drawString(String.valueOf(v), px + 2, altura - 3);
				ultimoRotulo = px;
			}
		}
		// This starts far above the area, so the first line that passes the other tests always
		// gets its label.
		ultimoRotulo = -100;
		// The walk goes down from the largest multiple of gridY not above yGrid (150 for 150 and
		// 25), because rows grow downward.
		for (int v = (int) Math.floor((double) yGrid / gridY) * gridY; gridY > 0 && v >= y0Grid; v -= gridY) {
			int py = getYreal(v);
			g.setColor(Color.LIGHT_GRAY);
			g.drawLine(0, py, largura, py);
			if (py - ultimoRotulo >= 20 && py >= 12 && py <= altura - 16) {
				g.setColor(Color.GRAY);
				g.drawString(String.valueOf(v), 2, py - 2);
				ultimoRotulo = py;
			}
		}
		// eixos onde x = 0 e y = 0 caem na area
		g.setColor(Color.BLACK);
		if (x0Grid <= 0 && xGrid >= 0) {
			g.drawLine(getXpixel(0), 0, getXpixel(0), altura);
		}
		if (y0Grid <= 0 && yGrid >= 0) {
			g.drawLine(0, getYreal(0), largura, getYreal(0));
		}
		g.drawRect(0, 0, largura, altura);

		// grafico
		g.setColor(Color.BLUE);
		// A formula is drawn from its own curve until a cell is edited or a table is read. From
		// then on desenhoPelaTabela makes it follow the table.
		if (tipoGrafico.compareTo("Formula") == 0 && desenhoPelaTabela == false) {
			desenharPontos(g, curvaX, curvaY);
		} else {
			desenharPontos(g, tabela.getDataX(), tabela.getDataY());
		}
		// reta que segue o mouse
		if (arrastando && tipoGrafico.compareTo("Lines") == 0) {
			g.setColor(Color.RED);
			g.drawLine(pressX, pressY, mouseX, mouseY);
		}
		// (x, y) do cursor
		if (mouseNaArea) {
			g.setColor(Color.BLACK);
			String xy = "(" + texto(getXimage(mouseX)) + ", " + texto(getYvalor(mouseY)) + ")";
			int tx = mouseX + 12;
			// Near the right edge the text flips to the left of the cursor. Near the top it goes
			// below the cursor.
			if (tx + g.getFontMetrics().stringWidth(xy) > largura) {
				tx = mouseX - 4 - g.getFontMetrics().stringWidth(xy);
			}
			g.drawString(xy, tx, mouseY < 20 ? mouseY + 20 : mouseY - 6);
		}
	}

	/**
	 * Desenha os pontos: soltos em Points, ligados em ordem nos outros tipos. Em Lines uma reta
	 * separada nao se liga a anterior. Um valor que nao e numero nao e desenhado.
	 */
	private final void desenharPontos(Graphics g, Vector x, Vector y) {
		int pxAnterior = 0, pyAnterior = 0;
		boolean temAnterior = false;
		for (int i = 0; i < x.size() && i < y.size(); i++) {
			double xv = valor(x.get(i));
			double yv = valor(y.get(i));
			// A cell that is not a number breaks the chain, so the next valid point is not joined
			// across the gap.
			if (Double.isNaN(xv) || Double.isNaN(yv)) {
				temAnterior = false;
				continue;
			}
			int px = getXpixel(xv);
			int py = getYreal(yv);
			boolean ligar;
			// The type strings are compared exactly, including the spaces in " Points " and " Free
			// Draw ".
			if (tipoGrafico.compareTo(" Points ") == 0) {
				g.fillOval(px - 2, py - 2, 5, 5);
				ligar = pontosLinked;
			} else if (tipoGrafico.compareTo("Lines") == 0) {
				// inicioRetas holds Integer row numbers. contains compares them by value.
				ligar = !inicioRetas.contains(new Integer(i));
			} else {
				ligar = true;
			}
			if (ligar && temAnterior) {
				g.drawLine(pxAnterior, pyAnterior, px, py);
			}
			pxAnterior = px;
			pyAnterior = py;
			temAnterior = true;
		}
	}

	/*================================================*/
	/**
	 * Ouvinte do mouse: cada tipo de grafico desenha de um jeito
	 */
	private final void iniciarMouse() {
		MouseAdapter mouse = new MouseAdapter() {
			public final void mousePressed(MouseEvent e) {
				setMouse(e);
				if (tipoGrafico.compareTo("Lines") == 0) {
					pressX = mouseX;
					pressY = mouseY;
					arrastando = true;
				} else if (tipoGrafico.compareTo(" Points ") == 0) {
					// Points adds one row for each press. A release adds nothing.
					addPonto(getXimage(mouseX), getYvalor(mouseY));
				} else if (tipoGrafico.compareTo(" Free Draw ") == 0) {
					arrastando = true;
					addPonto(getXimage(mouseX), getYvalor(mouseY));
				}
				repaint();
			}

			public final void mouseDragged(MouseEvent e) {
				setMouse(e);
				// A refused point clears the drawing through clearTableGraf, which also clears
				// arrastando. So the rest of the stroke adds nothing until the next press.
				if (arrastando && tipoGrafico.compareTo(" Free Draw ") == 0) {
					addPonto(getXimage(mouseX), getYvalor(mouseY));
				}
				repaint();
			}

			public final void mouseReleased(MouseEvent e) {
				setMouse(e);
				// soltar no mesmo ponto nao faz reta
				if (arrastando && tipoGrafico.compareTo("Lines") == 0 && (pressX != mouseX || pressY != mouseY)) {
					arrastando = false;
					// Both ends are stored as scale values, so a new scale redraws the same lines.
					// Only the new line is tabulated.
					retasX.addElement(texto(getXimage(pressX)));
					retasY.addElement(texto(getYvalor(pressY)));
					retasX.addElement(texto(getXimage(mouseX)));
					retasY.addElement(texto(getYvalor(mouseY)));
					tabularReta(retasX.size() - 2);
				}
				// Cleared on every release, including a release on the press point that made no
				// line.
				arrastando = false;
				repaint();
			}

			public final void mouseMoved(MouseEvent e) {
				setMouse(e);
				repaint();
			}

			public final void mouseExited(MouseEvent e) {
				mouseNaArea = false;
				repaint();
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	/**
	 * Posicao do mouse, limitada a area de desenho
	 */
	private final void setMouse(MouseEvent e) {
		// A drag past the edge is held at the edge, so mouse values stay within 0..2*eixoY and
		// 0..2*eixoX.
		mouseX = Math.max(0, Math.min(e.getX() - getOrigemX(), 2 * eixoY));
		mouseY = Math.max(0, Math.min(e.getY() - getOrigemY(), 2 * eixoX));
		mouseNaArea = true;
	}

	/**
	 * Canto da area de desenho no painel, que pode ser maior que ela
	 */
	private final int getOrigemX() {
		// The drawn area is 2*eixoY + 1 pixels wide and sits centred in the panel. When the panel
		// is smaller, the origin stays at 0.
		return Math.max(0, (getWidth() - 2 * eixoY - 1) / 2);
	}

	private final int getOrigemY() {
		return Math.max(0, (getHeight() - 2 * eixoX - 1) / 2);
	}

	/*================================================*/
	/**
	 * Passa o ponto para a tabela, sempre escrito do mesmo jeito
	 * 
	 * @return false se a tabela recusou o ponto (e apagou o grafico)
	 */
	private final boolean addPonto(double x, double y) {
		if (destinoX != null) {
			// When counting rows for a file, points go only into these vectors, and every point
			// counts as accepted.
			destinoX.addElement(texto(x));
			destinoY.addElement(texto(y));
			return true;
		}
		int linhas = tabela.getDataX().size();
		// um ponto recusado apaga o desenho (clearTableGraf), mas o DX do campo fica
		double dx = scalaDX;
		tabela.addPointIfGrafics(texto(x), texto(y));
		scalaDX = dx;
		// Acceptance is measured by the table growing by one row.
		return tabela.getDataX().size() > linhas;
	}

	/**
	 * Texto de um valor: arredondado a 6 casas, o mesmo x da sempre o mesmo texto
	 */
	private final String texto(double valor) {
		// Six decimals make nearby floating results give one text. For example, 62.99999999999999
		// becomes "63.0", and 0.1 + 0.1 + 0.1 becomes "0.3".
		return String.valueOf(Math.round(valor * 1000000.0) / 1000000.0);
	}

	/**
	 * Valor de uma celula da tabela; NaN se nao for numero
	 */
	private final double valor(Object celula) {
		try {
			return Double.parseDouble(String.valueOf(celula));
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/*================================================*/
	/**
	 * Tabula as retas de novo com o DX atual
	 */
	private final void tabularRetas() {
		tabela.removeAllPoints();
		inicioRetas.removeAllElements();
		// se a tabela recusar um ponto o grafico e apagado e retasX fica vazio
		for (int i = 0; i + 1 < retasX.size(); i += 2) {
			tabularReta(i);
		}
		repaint();
	}

	/**
	 * Acrescenta na tabela a reta que comeca em retasX[i]; ligada, a tabela segue do fim da reta
	 * anterior ao inicio desta
	 */
	private final void tabularReta(int i) {
		double xa = valor(retasX.get(i));
		double ya = valor(retasY.get(i));
		double xb = valor(retasX.get(i + 1));
		double yb = valor(retasY.get(i + 1));
		if (retasLinked && i > 0) {
			// The join starts at the end of the previous line (index i - 1), which is already in
			// the table, so its start point is skipped. If the join is refused, this line is not
			// added either.
			if (tabularSegmento(valor(retasX.get(i - 1)), valor(retasY.get(i - 1)), xa, ya, false)) {
				tabularSegmento(xa, ya, xb, yb, false);
			}
			// Linked lines never add to inicioRetas, so desenharPontos joins every row.
			return;
		}
		// This is the row where the line's first point will land: in destinoX while a file is
		// being counted, otherwise in the table.
		inicioRetas.addElement(new Integer(destinoX != null ? destinoX.size() : tabela.getDataX().size()));
		tabularSegmento(xa, ya, xb, yb, true);
	}

	/**
	 * Um ponto a cada DX em x de (xa, ya) ate (xb, yb), y sobre a reta, e o ponto final. O ponto
	 * inicial so se comInicio (ligada, ele ja esta na tabela).
	 */
	private final boolean tabularSegmento(double xa, double ya, double xb, double yb, boolean comInicio) {
		if (comInicio && addPonto(xa, ya) == false) {
			return false;
		}
		double distancia = Math.abs(xb - xa);
		double sentido = (xb < xa) ? -1 : 1;
		// x is computed as k * DX rather than summed, so rounding errors do not build up. For 0 to
		// 10 at DX 3 the steps are 3, 6 and 9, then the end point 10.
		for (int k = 1; k * scalaDX < distancia; k++) {
			double x = xa + sentido * k * scalaDX;
			// um x que arredonda para o x final fica so como ponto final
			if (texto(x).compareTo(texto(xb)) == 0) {
				break;
			}
			// Inside the loop distancia > 0, so xb != xa and the division is defined.
			if (addPonto(x, ya + (x - xa) * (yb - ya) / (xb - xa)) == false) {
				return false;
			}
		}
		// A zero-length segment adds nothing more. A vertical one (same x, different y) still adds
		// its end point.
		if (xb != xa || yb != ya) {
			return addPonto(xb, yb);
		}
		return true;
	}

	/**
	 * Uma nova tabulacao: nas retas tabula de novo; nos outros tipos a tabela e a mesma e so a
	 * normalizada e apagada
	 */
	private final void tabularDeNovo() {
		if (tipoGrafico.compareTo("Lines") == 0) {
			tabularRetas();
		} else {
			refazerTabela(tabela.getDataX().size());
		}
	}

	/**
	 * Deixa as primeiras linhas da tabela e apaga a tabela normalizada
	 */
	private final void refazerTabela(int linhas) {
		// Copies are taken first, because the subLists are views of the vectors that
		// removeAllPoints clears.
		Vector x = new Vector(tabela.getDataX().subList(0, linhas));
		Vector y = new Vector(tabela.getDataY().subList(0, linhas));
		// removeAllPoints apaga os vetores que a tabela usa; os pontos voltam para os mesmos vetores
		tabela.removeAllPoints();
		tabela.getDataX().addAll(x);
		tabela.getDataY().addAll(y);
		tabela.atualizaFrame();
		repaint();
	}

	/*================================================*/
	// Tipos de grafico e botoes da janela
	/*================================================*/

	/**
	 * Novo tipo de grafico: comeca sem desenho e sem tabela
	 */
	public void configTipoGrafics(String tipo) {
		tipoGrafico = tipo;
		retasLinked = false;
		pontosLinked = false;
		// clearTableGraf also sets DX back to the grid's smallest DX.
		clearTableGraf();
	}

	public String getTipoGrafico() {
		return tipoGrafico;
	}

	/**
	 * Troca Y(x) por Desenho e Desenho por Y(x)
	 */
	public void setFuncaoOUdesenho() {
		funcaoOUdesenho = !funcaoOUdesenho;
	}

	public boolean getFuncaoOudesenho() {
		return funcaoOUdesenho;
	}

	/**
	 * Cada reta separada
	 */
	public void drawTipoRetaDividid(double dx) {
		// In types other than Lines only DX changes, and the table rows stay as they are.
		scalaDX = dx;
		if (tipoGrafico.compareTo("Lines") == 0) {
			retasLinked = false;
		}
		tabularDeNovo();
	}

	/**
	 * O fim de cada reta ligado ao inicio da proxima
	 */
	public void drawTipoRetasLinked(double dx) {
		scalaDX = dx;
		if (tipoGrafico.compareTo("Lines") == 0) {
			retasLinked = true;
		}
		tabularDeNovo();
	}

	public void drawTipoPontoLinked() {
		pontosLinked = true;
		tabularDeNovo();
	}

	public void drawTipoPontos() {
		pontosLinked = false;
		tabularDeNovo();
	}

	/**
	 * Tabula de novo com o novo DX
	 */
	public void drawTableNewDX(double dx) {
		scalaDX = dx;
		tabularDeNovo();
	}

	/**
	 * Apaga a ultima reta, ou o ultimo ponto
	 */
	public void delLastPonto() {
		if (tipoGrafico.compareTo("Lines") == 0) {
			if (retasX.size() >= 2) {
				// This removes both ends of the last line. The remaining lines are then tabulated
				// again from scratch.
				retasX.setSize(retasX.size() - 2);
				retasY.setSize(retasY.size() - 2);
			}
			tabularRetas();
		} else if (tabela.getDataX().size() > 0) {
			refazerTabela(tabela.getDataX().size() - 1);
		}
	}

	/**
	 * Apaga o desenho e as duas tabelas; o DX volta ao menor DX da grade
	 */
	public void clearTableGraf() {
		retasX.removeAllElements();
		retasY.removeAllElements();
		inicioRetas.removeAllElements();
		curvaX.removeAllElements();
		curvaY.removeAllElements();
		desenhoPelaTabela = false;
		arrastando = false;
		scalaDX = getMenorDXgrid();
		tabela.removeAllPoints();
		repaint();
	}

	/*================================================*/
	// Formula ( GraphCanvas )
	/*================================================*/

	/**
	 * Curva da formula: colunas e linhas em pixels, guardadas em unidades da escala
	 */
	public void drawGraficoByFormula(Vector xPixels, Vector yPixels) {
		curvaX.removeAllElements();
		curvaY.removeAllElements();
		for (int i = 0; i < xPixels.size(); i++) {
			// Each pixel may be an Integer or a numeric string. It is parsed through its text and
			// stored as a scale value.
			curvaX.addElement(new Double(getXimage(Integer.parseInt(String.valueOf(xPixels.get(i))))));
			curvaY.addElement(new Double(getYvalor(Integer.parseInt(String.valueOf(yPixels.get(i))))));
		}
		desenhoPelaTabela = false;
		repaint();
	}

	/**
	 * Tabela da formula: a tabela usa os proprios vetores, que o GraphCanvas enche de novo a cada DX
	 */
	public void drawTableByFormulaNewDx(Vector x, Vector y) {
		tabela.setDataX(x);
		tabela.setDataY(y);
		repaint();
	}

	/**
	 * Repaint do desenho e das tabelas
	 */
	public void atualizaFrame() {
		repaint();
		tabela.atualizaFrame();
	}

	/*================================================*/
	// MyTable
	/*================================================*/

	/**
	 * Retas de um arquivo (inicio e fim de cada uma). A tabela lida fica como foi salva; as retas
	 * separadas, tabuladas sem verificar, dizem onde cada uma comeca. Se derem outro numero de
	 * linhas, as retas estavam ligadas.
	 */
	public void setVectoresXeYreadInFile(Vector x, Vector y) {
		// Copies, so the vectors read from the file are not the ones this class later shrinks or
		// clears.
		retasX = new Vector(x);
		retasY = new Vector(y);
		drawNewGraficoByTable();
		destinoX = new Vector();
		destinoY = new Vector();
		retasLinked = false;
		inicioRetas.removeAllElements();
		for (int i = 0; i + 1 < retasX.size(); i += 2) {
			tabularReta(i);
		}
		// Separate lines give exactly one table row per counted point. Any other count means the
		// file held the extra join rows of linked lines.
		if (destinoX.size() != tabela.getDataX().size()) {
			retasLinked = true;
			inicioRetas.removeAllElements();
		}
		// Back to null, so the next points go to the table again.
		destinoX = null;
		destinoY = null;
		repaint();
	}

	/**
	 * Desenha de novo a partir dos pontos da tabela. O arquivo deixa espacos e tab nos valores;
	 * sem eles o mesmo x volta a ser o mesmo texto.
	 */
	public void drawNewGraficoByTable() {
		Vector x = tabela.getDataX();
		Vector y = tabela.getDataY();
		for (int i = 0; i < x.size(); i++) {
			x.setElementAt(String.valueOf(x.get(i)).trim(), i);
			y.setElementAt(String.valueOf(y.get(i)).trim(), i);
		}
		desenhoPelaTabela = true;
		repaint();
	}

	/**
	 * Tipo do grafico lido de um arquivo ( 1 = reta OU 2 = retas )
	 */
	public void setTipoGraficoEretaOUretas(String tipo, int retaOUretas) {
		tipoGrafico = tipo;
	}

	/**
	 * Uma celula da tabela foi editada: o desenho segue a tabela
	 */
	public void setValorGrafico(Object valor, int row, int col) {
		if (tipoGrafico.compareTo("Formula") == 0) {
			desenhoPelaTabela = true;
		}
		repaint();
	}

	public JTable getJTable() {
		return tabela.getJTable();
	}

	/**
	 * Tabela normalizada (o nome e o que VisualGrafico usa)
	 */
	public JTable getJTableNoramalizada() {
		return tabela.getJTableNormalizada();
	}

	public void normalizarTable(int bits, int y0, int y) {
		tabela.normalizarTable(bits, y0, y);
	}

	public void sendTabelaToHades() {
		tabela.sendTabelaToHades();
	}

	public void openFileTable() {
		tabela.openFileTable();
	}

	public void openFileTable(String pathFile) {
		tabela.openFileTable(pathFile);
	}

	/**
	 * Salva a tabela, a escala, o tipo e, em Lines, o inicio e o fim das retas
	 */
	public void saveTableInfile() {
		// The order of the values is X0, X, grid X, Y0, Y, grid Y, DX.
		double[] scala = { x0Grid, xGrid, gridX, y0Grid, yGrid, gridY, scalaDX };
		if (tipoGrafico.compareTo("Lines") == 0) {
			tabela.saveTableInFile(scala, tipoGrafico, 2, retasX, retasY);
		} else {
			tabela.saveTableInFile(scala, tipoGrafico, 1, retasX, retasY);
		}
	}

	/*================================================*/
	// Escala
	/*================================================*/

	/**
	 * Nova escala e DX; o desenho fica e e redesenhado nela
	 */
	public void configGrafico(int x0, int x, int gridX, int y0, int y, int gridY, double dx) {
		x0Grid = x0;
		xGrid = x;
		this.gridX = gridX;
		y0Grid = y0;
		yGrid = y;
		this.gridY = gridY;
		scalaDX = dx;
		repaint();
	}

	public int getX0Grid() {
		return x0Grid;
	}

	public int getXGrid() {
		return xGrid;
	}

	/**
	 * Valor de x da coluna px
	 */
	public double getXimage(int px) {
		// With the defaults, column 0 is -250 and column 500 is 250. On the scale -2500..2500,
		// column 300 is 500.
		return x0Grid + (double) px * (xGrid - x0Grid) / (2 * eixoY);
	}

	/**
	 * Coluna do valor x
	 */
	private final int getXpixel(double x) {
		// Adding 0.5 and then taking floor rounds half up. This is the inverse of getXimage.
		return (int) Math.floor((x - x0Grid) * 2 * eixoY / (xGrid - x0Grid) + 0.5);
	}

	/**
	 * Linha (pixel) do valor y
	 */
	public int getYreal(double y) {
		// Row 0 is yGrid and row 2*eixoX is y0Grid, because y grows upward. On -30..30 with a
		// height of 300, y 0 is row 150.
		return (int) Math.floor((yGrid - y) * 2 * eixoX / (yGrid - y0Grid) + 0.5);
	}

	/**
	 * Valor de y da linha py
	 */
	private final double getYvalor(int py) {
		return yGrid - (double) py * (yGrid - y0Grid) / (2 * eixoX);
	}

	public int getPassoPadrao() {
		return passoPadrao;
	}

	public int getEixoX() {
		return eixoX;
	}

	public int getEixoY() {
		return eixoY;
	}

	/**
	 * Novo DX da formula: uma nova tabulacao apaga a tabela normalizada
	 */
	public void setScalaDX(double dx) {
		scalaDX = dx;
		refazerTabela(tabela.getDataX().size());
	}

	/**
	 * Menor DX da escala: um ponto da tabela por pixel
	 */
	public int getMenorDXgrid() {
		// One table point per pixel, rounded up. 500 units over 500 pixels gives 1, and 5000 units
		// give 10.
		return (int) Math.ceil((double) (xGrid - x0Grid) / (2 * eixoY));
	}

	/**
	 * Sampling: bits = log2((X - X0) / DX), arredondado para cima
	 */
	public int getBitsAmostragem(double dx) {
		int bits = 0;
		// Powers of two are compared instead of taking a logarithm, so an exact power gives
		// exactly its exponent. For 500 units at DX 25, the ratio 20 needs 5 bits.
		while (Math.pow(2, bits) < (xGrid - x0Grid) / dx) {
			bits++;
		}
		return bits;
	}

	/**
	 * DX = (X - X0) / 2^bits
	 */
	public double getTaxaAmostragem(int bits) {
		// For 500 units and 3 bits, DX is 62.5.
		return (xGrid - x0Grid) / Math.pow(2, bits);
	}

	/*================================================*/
	// Gets e Sets
	/*================================================*/

	public void setVisualGrafico(VisualGrafico visual) {
		tabela.setVisualGrafico(visual);
	}

	public void setGraficoGeraTabela(GraficoGeraTabela grafico) {
		graficoGeraTabela = grafico;
	}

	public GraficoGeraTabela getGraficoGeraTabela() {
		return graficoGeraTabela;
	}

	/*================================================*/
	// CONSTRUTOR
	/*================================================*/

	/**
	 * Area de 500 x 300 pixels, um pixel por unidade: Lines, Y(x), DX 1
	 */
	public DrawGrafics() {
		eixoX = 150;
		eixoY = 250;
		passoPadrao = 1;
		x0Grid = -250;
		xGrid = 250;
		gridX = 50;
		y0Grid = -150;
		yGrid = 150;
		gridY = 25;
		scalaDX = 1.0;
		tipoGrafico = "Lines";
		funcaoOUdesenho = true;
		retasX = new Vector(10, 10);
		retasY = new Vector(10, 10);
		inicioRetas = new Vector(10, 10);
		curvaX = new Vector(10, 10);
		curvaY = new Vector(10, 10);
		tabela = new MyTable(this);
		// The extra pixel fits the border drawn at column largura and row altura.
		setPreferredSize(new Dimension(2 * eixoY + 1, 2 * eixoX + 1));
		iniciarMouse();
	}
}
// DrawGrafics
