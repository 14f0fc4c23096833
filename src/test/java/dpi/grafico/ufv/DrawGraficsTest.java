package dpi.grafico.ufv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the graph editor, each through VisualGrafico and DrawGrafics as the window joins
 * them, then the rules they rest on. Every action runs on the event thread; a dialog it opens is
 * read and closed (a file chooser gets the test's file), so no test waits on a person.
 */
public class DrawGraficsTest {

	private Vector recebidoX;
	private GraficoGeraTabela hades;
	private VisualGrafico visual;
	private DrawGrafics draw;
	private final List<File> arquivos = new ArrayList<File>();

	@Before
	public void abrir() throws Exception {
		hades = new GraficoGeraTabela() {
			public void obterTabela(Vector x, Vector y) {
				super.obterTabela(x, y);
				// Keeps the vector the component was given, so the test can compare it with the
				// normalized X column.
				recebidoX = x;
			}
		};
		visual = janela();
		draw = draw(visual);
	}

	@After
	public void fechar() throws Exception {
		// Every window, including any dialog left open, is disposed on the event thread, so the
		// next test starts with none.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
		for (File f : arquivos)
			f.delete();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void linesLinkUnlinkClearLastAndDxAndSampling() throws Exception {
		texto("fieldDXTable", "25");
		agir(() -> { arrastar(-200, -50, -100, 50); arrastar(0, 0, 100, -100); });
		assertEquals(10, linhas(draw).size());
		assertFalse(azul(-50, 25));
		clicar("linkPontosRetas");
		List<String> ligadas = linhas(draw);
		// line 1, the join -75..0, line 2 from 25: no x twice
		assertEquals(13, ligadas.size());
		assertEquals("-75.0;37.5", ligadas.get(5));
		assertTrue(azul(-50, 25));
		clicar("linkPontosRetas");
		assertEquals(10, linhas(draw).size());
		assertFalse(azul(-50, 25));
		clicar("desfazer");
		assertEquals(Arrays.asList("-200.0;-50.0", "-175.0;-25.0", "-150.0;0.0", "-125.0;25.0", "-100.0;50.0"), linhas(draw));
		texto("fieldBitsValueX", "3");
		// 500 units / 2^3 = 62.5, so the line from -200 gives -137.5, then its end -100.
		assertEquals("62.5", this.<JTextField> campo("fieldDXTable").getText());
		assertEquals(Arrays.asList("-200.0;-50.0", "-137.5;12.5", "-100.0;50.0"), linhas(draw));
		// Clear ALL Points: the field shows the grid's smallest DX and the next line takes it; it
		// also resets the component's outputs, so the component is in a design
		hades.setParent(new hades.models.Design(new hades.simulator.SimKernel()));
		clicar("limpar");
		assertEquals("1.0", this.<JTextField> campo("fieldDXTable").getText());
		agir(() -> arrastar(0, 0, 100, 40));
		// After Clear, DX is 1, so 0 to 100 gives 101 rows.
		assertEquals(101, linhas(draw).size());
	}

	@Test
	public void pointsAndLinkThem() throws Exception {
		agir(() -> arrastar(-200, -50, -100, 80));
		// a new type starts from an empty drawing and table
		clicar("ponto");
		assertEquals(0, linhas(draw).size());
		assertFalse(azul(-150, 15));
		tresPontos();
		assertEquals(Arrays.asList("-200.0;-50.0", "-100.0;80.0", "0.0;-20.0"), linhas(draw));
		assertTrue(azul(-100, 80));
		assertFalse(azul(-150, 15));
		clicar("linkPontosRetas");
		assertEquals("Disconnect Points", this.<AbstractButton> campo("linkPontosRetas").getText());
		assertTrue(azul(-150, 15));
		assertEquals(3, linhas(draw).size());
		clicar("desfazer");
		assertEquals(2, linhas(draw).size());
	}

	@Test
	public void freeDraw() throws Exception {
		clicar("livre");
		agir(() -> {
			mouse(MouseEvent.MOUSE_PRESSED, -100, 0);
			mouse(MouseEvent.MOUSE_DRAGGED, -90, 10);
			mouse(MouseEvent.MOUSE_DRAGGED, -80, 30);
			mouse(MouseEvent.MOUSE_RELEASED, -80, 30);
		});
		assertEquals(Arrays.asList("-100.0;0.0", "-90.0;10.0", "-80.0;30.0"), linhas(draw));
		assertTrue(azul(-85, 20));
	}

	@Test
	public void formulaItsDxAndAWrongOne() throws Exception {
		clicar("formula");
		assertEquals(0, texto("Formulafield", "100 sin(x/30)").size());
		List<String> t = linhas(draw);
		// With DX 1 on the default scale the formula gives one row per pixel, 501 in all, and row
		// 250 is x = 0.
		assertEquals(501, t.size());
		assertEquals("0.0;0.0", t.get(250));
		assertTrue(azul(45, 100 * Math.sin(1.5)));
		texto("fieldDXTable", "10");
		t = linhas(draw);
		assertEquals(51, t.size());
		assertEquals("-240.0", t.get(1).split(";")[0]);
		// At DX 10, 500 units give a ratio of 50, which needs 6 bits (64 >= 50).
		assertEquals("6", this.<JTextField> campo("fieldBitsValueX").getText());
		List<String> m = texto("Formulafield", "100 sin(x/");
		assertEquals(1, m.size());
		assertTrue(m.get(0).contains("Wrong Fomula"));
		assertEquals(0, linhas(draw).size());
	}

	@Test
	public void newScaleAndAWrongOne() throws Exception {
		agir(() -> arrastar(0, 0, 100, 100));
		escala("-100", "100", "20");
		assertEquals(0, clicar("confGrafico").size());
		assertEquals(-100, draw.getX0Grid());
		assertEquals(100, draw.getXGrid());
		assertEquals("1.0", this.<JTextField> campo("fieldDXTable").getText());
		// the drawing stays, drawn in the new scale
		assertEquals(101, linhas(draw).size());
		assertTrue(azul(50, 50));
		escala("200", "100", "20");
		List<String> m = clicar("confGrafico");
		assertEquals(1, m.size());
		assertTrue(m.get(0).contains("X <= X0"));
		assertEquals(-100, draw.getX0Grid());
	}

	@Test
	public void yOfXRefusesALineDrawnRightToLeftDrawTakesIt() throws Exception {
		texto("fieldDXTable", "25");
		List<String> m = agir(() -> arrastar(100, 50, 0, -50));
		// one message, not one per point of the line
		assertEquals(1, m.size());
		assertTrue(m.get(0).contains("RIGHT for LEFT"));
		assertEquals(0, linhas(draw).size());
		assertFalse(azul(50, 0));
		// the refusal keeps the field's DX
		agir(() -> arrastar(0, 0, 100, 50));
		assertEquals(5, linhas(draw).size());
		clicar("Desenho");
		assertEquals(0, agir(() -> arrastar(100, 50, 0, -50)).size());
		List<String> t = linhas(draw);
		assertEquals(101, t.size());
		assertEquals("100.0;50.0", t.get(0));
		assertEquals("0.0;-50.0", t.get(100));
		assertTrue(azul(50, 0));
	}

	@Test
	public void normalizeThenOriginal() throws Exception {
		texto("fieldDXTable", "25");
		agir(() -> arrastar(-200, -50, -100, 50));
		clicar("normalizar");
		assertEquals("Original", this.<AbstractButton> campo("normalizar").getText());
		// X on 5 bits (Sampling of DX 25), Y on 16 bits over Y0..Y
		assertEquals(Arrays.asList("0;21845", "7;27306", "15;32767", "23;38228", "31;43690"), normalizadas(draw));
		clicar("normalizar");
		assertEquals("Normalize", this.<AbstractButton> campo("normalizar").getText());
		assertEquals(0, normalizadas(draw).size());
		assertEquals(5, linhas(draw).size());
		clicar("normalizar");
		assertEquals(5, normalizadas(draw).size());
		// Original on a refused scale keeps the rows; normalizing again replaces them
		escala("300", "250", "50");
		clicar("normalizar");
		clicar("normalizar");
		assertEquals(5, normalizadas(draw).size());
	}

	@Test
	public void addInHadesRefusedBeforeNormalizeSentAfter() throws Exception {
		agir(() -> arrastar(-200, -50, -100, 50));
		List<String> m = clicar("addTableHades");
		assertEquals(1, m.size());
		assertTrue(m.get(0).contains("normalize the table"));
		assertNull(recebidoX);
		clicar("normalizar");
		m = clicar("addTableHades");
		assertTrue(m.get(m.size() - 1).contains("Success"));
		List<String> x = new ArrayList<String>();
		for (String linha : normalizadas(draw))
			x.add(linha.split(";")[0]);
		assertEquals(x, recebidoX);
	}

	@Test
	public void saveAndOpenADrawingOfEachType() throws Exception {
		for (String tipo : new String[] { "Retas", "ponto" }) {
			clicar(tipo);
			if (tipo.equals("Retas")) {
				// made in Draw, linked, opened in a new window that is Y(x) and unlinked
				clicar("Desenho");
				texto("fieldDXTable", "25");
				agir(() -> { arrastar(-200, -50, -100, 50); arrastar(100, 0, 0, -100); });
				clicar("linkPontosRetas");
			} else {
				tresPontos();
			}
			// The file goes in the working directory and is deleted in fechar.
			File f = new File(System.getProperty("user.dir"), "DrawGraficsTest-" + tipo + ".txt");
			arquivos.add(f);
			// Menu 0, item 1 saves the table; item 0 opens it.
			agirComArquivo(() -> visual.getJMenuBar().getMenu(0).getItem(1).doClick(), f);
			assertTrue(f.isFile());
			VisualGrafico outra = janela();
			assertEquals(0, agirComArquivo(() -> outra.getJMenuBar().getMenu(0).getItem(0).doClick(), f).size());
			assertEquals(tipo, linhas(draw), linhas(draw(outra)));
			// Identical pixels mean the opened drawing also keeps whether its lines are linked.
			assertArrayEquals(tipo, pixels(draw), pixels(draw(outra)));
			agir(() -> outra.dispose());
		}
	}

	@Test
	public void aSavedNormalizedTableIsSentByTheComponentStartedWithItsPath() throws Exception {
		agir(() -> arrastar(-200, -50, -100, 50));
		clicar("normalizar");
		File f = new File(System.getProperty("user.dir"), "DrawGraficsTest-hades.txt");
		arquivos.add(f);
		agirComArquivo(() -> visual.getJMenuBar().getMenu(0).getItem(1).doClick(), f);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// The component is started with the two widths and the file name, and reads the saved
		// normalized table.
		hades.Launcher l = new hades.Launcher("dpi.grafico.ufv.GraficoGeraTabela", "8 8 " + f.getName(), new java.io.PrintStream(out, true));
		l.command("Clock 1");
		String[] primeira = normalizadas(draw).get(0).split(";");
		// The first normalized X value must be output as an 8-bit vector.
		assertTrue(out.toString().contains("ValueX = " + new hades.models.StdLogicVector(8, (long) Double.parseDouble(primeira[0]))));
		out.reset();
		l.command("write");
		assertEquals("8 8 " + f.getName(), out.toString().trim());
		l.command("edit");
		assertEquals(linhas(draw), linhas(draw((VisualGrafico) l.component.getPropertySheet())));
	}

	@Test
	public void editACellMovesThePoint() throws Exception {
		clicar("ponto");
		tresPontos();
		agir(() -> draw.getJTable().setValueAt("-120", 1, 1));
		assertTrue(azul(-100, -120));
		assertFalse(azul(-100, 80));
		// a formula is then drawn from its table
		clicar("formula");
		texto("Formulafield", "0");
		texto("fieldDXTable", "50");
		assertEquals("0.0;0.0", linhas(draw).get(5));
		agir(() -> draw.getJTable().setValueAt("100", 5, 1));
		assertTrue(azul(0, 100));
	}

	@Test
	public void helpOpens() throws Exception {
		agir(() -> visual.getJMenuBar().getMenu(1).getItem(0).doClick());
		boolean aberta = false;
		for (Frame f : Frame.getFrames())
			aberta |= f instanceof Help && f.isShowing();
		assertTrue(aberta);
	}

	// ---------------------------------------------------------------- rules the jobs rest on

	@Test
	public void samplingRoundsUpAndPowersOfTwoAreExact() throws Exception {
		// log(2^29) / log(2) is 29.000000000000004 in doubles
		agir(() -> draw.configGrafico(0, 1 << 29, 1 << 26, -10, 10, 5, 1.0));
		assertEquals(29, draw.getBitsAmostragem(1.0));
		assertEquals(29, draw.getBitsAmostragem(draw.getTaxaAmostragem(29)));
	}

	@Test
	public void scaleMapsPixelsAndMouseToUnits() throws Exception {
		assertEquals(1, draw.getMenorDXgrid());
		clicar("ponto");
		agir(() -> draw.configGrafico(-2500, 2500, 500, -30, 30, 10, 10));
		assertEquals(10, draw.getMenorDXgrid());
		assertEquals(-2500, draw.getXimage(0), 0);
		assertEquals(2500, draw.getXimage(500), 0);
		assertEquals(0, draw.getYreal(30));
		assertEquals(150, draw.getYreal(0));
		assertEquals(300, draw.getYreal(-30));
		// pixel (300, 100) of the area: x = -2500 + 300 * 10, y = 30 - 100 * 60 / 300
		agir(() -> { mouse(MouseEvent.MOUSE_PRESSED, 50, 50); mouse(MouseEvent.MOUSE_RELEASED, 50, 50); });
		assertEquals(Arrays.asList("500.0;10.0"), linhas(draw));
		assertTrue(azul(500, 10));
		// a zero scale, as an unreadable table file leaves it, is painted without grid lines (in an
		// area of its own, off the event thread, so a paint that never ends fails the test)
		DrawGrafics vazia = new DrawGrafics();
		vazia.setSize(501, 301);
		vazia.configGrafico(0, 0, 0, 0, 0, 0, 0);
		// The paint runs as a daemon thread, so if it never ends it cannot keep the JVM alive. The
		// join gives up after 10 seconds.
		Thread pintar = new Thread(() -> vazia.paint(new BufferedImage(501, 301, BufferedImage.TYPE_INT_RGB).getGraphics()));
		pintar.setDaemon(true);
		pintar.start();
		pintar.join(10000);
		assertFalse(pintar.isAlive());
	}

	@Test
	public void tabulationEndsOnTheLineEndAndWritesEachXOneWay() throws Exception {
		texto("fieldDXTable", "3");
		agir(() -> arrastar(0, 0, 10, 10));
		assertEquals(Arrays.asList("0.0;0.0", "3.0;3.0", "6.0;6.0", "9.0;9.0", "10.0;10.0"), linhas(draw));
		// at DX 0.7, 90 steps make 62.99999999999999: 63.0 once, as the end
		clicar("desfazer");
		texto("fieldDXTable", "0.7");
		agir(() -> arrastar(0, 0, 63, 63));
		List<String> t = linhas(draw);
		assertEquals(91, t.size());
		assertEquals("62.3;62.3", t.get(89));
		// at DX 0.1 the sum 0.1 + 0.1 + 0.1 is not 0.3; the line that starts where the first ends
		// gives its x the same text, so Y(x) takes it
		clicar("desfazer");
		texto("fieldDXTable", "0.1");
		assertEquals(0, agir(() -> { arrastar(0, 0, 1, 1); arrastar(1, 1, 2, 0); }).size());
		t = linhas(draw);
		// Each line from 0 to 1 at DX 0.1 gives 11 rows. Linking them drops the repeated point (1,
		// 1), leaving 21.
		assertEquals(22, t.size());
		assertEquals("0.3;0.3", t.get(3));
		assertEquals("1.0;1.0", t.get(10));
		assertEquals("1.0;1.0", t.get(11));
		assertEquals("1.3;0.7", t.get(14));
		clicar("linkPontosRetas");
		assertEquals(21, linhas(draw).size());
	}

	@Test
	public void everyNewTabulationEmptiesTheNormalizedTable() throws Exception {
		clicar("ponto");
		tresPontos();
		clicar("normalizar");
		clicar("normalizar");
		assertEquals(3, linhas(draw).size());
		assertEquals(0, normalizadas(draw).size());
		clicar("normalizar");
		assertEquals(3, normalizadas(draw).size());
		clicar("desfazer");
		assertEquals(2, linhas(draw).size());
		assertEquals(0, normalizadas(draw).size());
		// a refused scale gives the DX back while the table is normalized; a new DX empties it
		clicar("normalizar");
		escala("300", "250", "50");
		assertEquals(1, clicar("confGrafico").size());
		texto("fieldDXTable", "50");
		assertEquals(2, linhas(draw).size());
		assertEquals(0, normalizadas(draw).size());
	}

	@Test
	public void aRefusalEndsWhatItInterrupts() throws Exception {
		// a Free Draw stroke adds nothing more until the next press
		clicar("livre");
		List<String> m = agir(() -> {
			mouse(MouseEvent.MOUSE_PRESSED, 0, 0);
			mouse(MouseEvent.MOUSE_DRAGGED, 10, 0);
			mouse(MouseEvent.MOUSE_DRAGGED, 5, 0);
			mouse(MouseEvent.MOUSE_DRAGGED, 20, 0);
			mouse(MouseEvent.MOUSE_DRAGGED, 30, 0);
			mouse(MouseEvent.MOUSE_RELEASED, 30, 0);
		});
		assertEquals(1, m.size());
		assertEquals(0, linhas(draw).size());
		agir(() -> { mouse(MouseEvent.MOUSE_PRESSED, 40, 0); mouse(MouseEvent.MOUSE_RELEASED, 40, 0); });
		assertEquals(Arrays.asList("40.0;0.0"), linhas(draw));
		// linked lines: a join drawn right to left is refused, and the line after it adds nothing
		clicar("Retas");
		clicar("linkPontosRetas");
		// The join from (50, 50) to (-100, 0) goes right to left in Y(x). Its refusal clears
		// everything, and the second line is then not added.
		m = agir(() -> { arrastar(0, 0, 50, 50); arrastar(-100, 0, -50, 20); });
		assertEquals(1, m.size());
		assertEquals(0, linhas(draw).size());
	}

	// ---------------------------------------------------------------- helpers

	private VisualGrafico janela() throws Exception {
		VisualGrafico[] v = new VisualGrafico[1];
		SwingUtilities.invokeAndWait(() -> v[0] = new VisualGrafico(hades));
		return v[0];
	}

	private static DrawGrafics draw(VisualGrafico v) throws Exception {
		Field f = VisualGrafico.class.getDeclaredField("mydraw");
		f.setAccessible(true);
		return (DrawGrafics) f.get(v);
	}

	@SuppressWarnings("unchecked")
	private <T> T campo(String nome) throws Exception {
		Field f = VisualGrafico.class.getDeclaredField(nome);
		f.setAccessible(true);
		return (T) f.get(visual);
	}

	private List<String> clicar(String botao) throws Exception {
		AbstractButton b = campo(botao);
		return agir(() -> b.doClick());
	}

	/** Types the text in a field of the window and presses Enter. */
	private List<String> texto(String nome, String valor) throws Exception {
		JTextField f = campo(nome);
		return agir(() -> { f.setText(valor); f.postActionEvent(); });
	}

	private void escala(String x0, String x, String gridX) throws Exception {
		JTextField[] f = { campo("fieldX0"), campo("fieldX"), campo("fieldGridX") };
		agir(() -> { f[0].setText(x0); f[1].setText(x); f[2].setText(gridX); });
	}

	private void tresPontos() throws Exception {
		agir(() -> {
			for (int[] p : new int[][] { { -200, -50 }, { -100, 80 }, { 0, -20 } }) {
				mouse(MouseEvent.MOUSE_PRESSED, p[0], p[1]);
				mouse(MouseEvent.MOUSE_RELEASED, p[0], p[1]);
			}
		});
	}

	/** A mouse event at (x, y) of the default scale; the mouse leaves the area after it. */
	private void mouse(int id, int x, int y) {
		// (x, y) in scale units is turned into panel pixels. The default scale is one pixel per
		// unit, and y is flipped because rows grow downward.
		int ox = Math.max(0, (draw.getWidth() - 501) / 2) + 250;
		int oy = Math.max(0, (draw.getHeight() - 301) / 2) + 150;
		// A release carries no button-down mask, as a real one would.
		int botao = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
		draw.dispatchEvent(new MouseEvent(draw, id, System.currentTimeMillis(), botao, ox + x, oy - y, 1, false, MouseEvent.BUTTON1));
		// Leaving the area after each event hides the cursor text, so pixel checks see only the
		// drawing.
		draw.dispatchEvent(new MouseEvent(draw, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 0, 0, 0, false));
	}

	private void arrastar(int x0, int y0, int x1, int y1) {
		mouse(MouseEvent.MOUSE_PRESSED, x0, y0);
		mouse(MouseEvent.MOUSE_DRAGGED, (x0 + x1) / 2, (y0 + y1) / 2);
		mouse(MouseEvent.MOUSE_DRAGGED, x1, y1);
		mouse(MouseEvent.MOUSE_RELEASED, x1, y1);
	}

	private interface Acao {
		void run() throws Exception;
	}

	private List<String> agir(Acao acao) throws Exception {
		return agirComArquivo(acao, null);
	}

	/**
	 * Runs the action on the event thread. Each message dialog that shows is read and closed; a
	 * file chooser is given the file. Returns the messages, in order.
	 */
	private List<String> agirComArquivo(Acao acao, File arquivo) throws Exception {
		List<String> mensagens = new ArrayList<String>();
		Set<Window> vistas = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
		CountDownLatch fim = new CountDownLatch(1);
		Throwable[] erro = new Throwable[1];
		// invokeLater, not invokeAndWait, so this thread stays free to answer a modal dialog that
		// blocks the action.
		SwingUtilities.invokeLater(() -> {
			try {
				acao.run();
			} catch (Throwable t) {
				erro[0] = t;
			} finally {
				fim.countDown();
			}
		});
		long limite = System.currentTimeMillis() + 30000;
		while (!fim.await(50, TimeUnit.MILLISECONDS)) {
			if (System.currentTimeMillis() > limite)
				fail("the action did not end");
			for (Window w : Window.getWindows()) {
				// Each dialog is handled once, even though it may still show on later rounds.
				if (!(w instanceof JDialog) || !w.isShowing() || !vistas.add(w))
					continue;
				JFileChooser fc = achar(w, JFileChooser.class);
				JOptionPane op = achar(w, JOptionPane.class);
				if (fc != null && arquivo != null) {
					// The file is given on the event thread, which the modal chooser keeps
					// running.
					SwingUtilities.invokeLater(() -> { fc.setSelectedFile(arquivo); fc.approveSelection(); });
				} else {
					mensagens.add(op == null ? w.toString() : String.valueOf(op.getMessage()));
					SwingUtilities.invokeLater(w::dispose);
				}
			}
		}
		// An error thrown on the event thread is thrown again here, so the test fails with it.
		if (erro[0] instanceof Exception)
			throw (Exception) erro[0];
		if (erro[0] != null)
			throw (Error) erro[0];
		return mensagens;
	}

	private static <T> T achar(Component c, Class<T> tipo) {
		if (tipo.isInstance(c))
			return tipo.cast(c);
		if (c instanceof Container)
			for (Component filho : ((Container) c).getComponents()) {
				T t = achar(filho, tipo);
				if (t != null)
					return t;
			}
		return null;
	}

	private static List<String> linhas(JTable t) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < t.getModel().getRowCount(); i++)
			l.add(t.getModel().getValueAt(i, 0) + ";" + t.getModel().getValueAt(i, 1));
		return l;
	}

	private static List<String> linhas(DrawGrafics d) {
		return linhas(d.getJTable());
	}

	private static List<String> normalizadas(DrawGrafics d) {
		return linhas(d.getJTableNoramalizada());
	}

	private static int[] pixels(DrawGrafics d) throws Exception {
		BufferedImage img = new BufferedImage(d.getWidth(), d.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> d.paint(img.getGraphics()));
		return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
	}

	/** Whether the drawing is blue at (x, y) of the current scale, give or take a pixel. */
	private boolean azul(double x, double y) throws Exception {
		int[] p = pixels(draw);
		int w = draw.getWidth();
		// x is mapped to a column across the 500 pixels of the area. y uses the panel's own
		// mapping.
		int px = Math.max(0, (w - 501) / 2) + (int) Math.round((x - draw.getX0Grid()) * 500 / (draw.getXGrid() - draw.getX0Grid()));
		int py = Math.max(0, (draw.getHeight() - 301) / 2) + draw.getYreal(y);
		// A 3 x 3 neighbourhood absorbs one pixel of rounding either way.
		for (int i = -1; i <= 1; i++)
			for (int j = -1; j <= 1; j++)
				if ((p[(py + j) * w + px + i] & 0xFFFFFF) == 0x0000FF)
					return true;
		return false;
	}
}
