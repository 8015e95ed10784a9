/*
 * Holds a set of image buttons, each with a label, a numeric code, up to four images and a centre
 * position, and draws them with pointer hover feedback. Callers append buttons with add, which
 * stores every value in parallel Vectors, then call build to copy them into typed arrays. paint
 * reads only those arrays, so build must run before the first paint and again after later changes.
 * The pointer position is set from outside; paint hit-tests it against each button and records the
 * match in hoveredIndex and hoveredLabel, so hover state is a side effect of drawing.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ButtonGroup {

	//Attributes
	private Vector labels;
	/**
	 * Each add appends one element to every Vector, so index i in all of them describes the same
	 * button. Codes and positions are kept as decimal strings (for example, x 120 becomes "120")
	 * and build parses them back.
	 */
	private Vector codes;
	private Vector backgroundImages;
	private Vector overlayImages;
	private Vector selectedImages;
	private Vector normalImages;
	private Vector xPositions;
	private Vector yPositions;
	/**
	 * Snapshot made by build. paint reads only these, so buttons added after the last build are
	 * not drawn.
	 */
	private String[] labelArray;
	private int[] codeArray;
	private Image[] backgroundImageArray;
	private Image[] overlayImageArray;
	private Image[] selectedImageArray;
	private Image[] normalImageArray;
	private int[] xArray;
	private int[] yArray;
	/**
	 * Pointer position compared against the button bounds on each paint.
	 */
	public int pointerX;
	public int pointerY;
	/**
	 * "N/A" and -1 mean no button is hovered. paint overwrites them for every button that contains
	 * the pointer, so with overlapping buttons the highest index wins. paint never resets them
	 * itself; only the pointer methods below do.
	 */
	public String hoveredLabel = "N/A";
	public int hoveredIndex = -1;
	
	//Construcor
	public ButtonGroup(StartMidlet midlet) {
		labels = new Vector();
		codes = new Vector();
		backgroundImages = new Vector();
		overlayImages = new Vector();
		selectedImages = new Vector();
		normalImages = new Vector();
		xPositions = new Vector();
		yPositions = new Vector();
	}
	
	/**
	 * Empties only the Vectors and leaves the arrays as they were, so paint keeps drawing the old
	 * buttons until a build finds new entries.
	 */
	public final void clear() {
		labels.removeAllElements();
		codes.removeAllElements();
		backgroundImages.removeAllElements();
		overlayImages.removeAllElements();
		selectedImages.removeAllElements();
		normalImages.removeAllElements();
		xPositions.removeAllElements();
		yPositions.removeAllElements();
	}
	
	/**
	 * backgroundImage and overlayImage may each be null, which selects a different drawing branch
	 * in paint. When backgroundImage is null, selectedImage supplies the hit box, so it must then
	 * be present.
	 */
	public final void add(String label, int code, Image backgroundImage, Image overlayImage, Image selectedImage, Image normalImage, int x, int y) {
		labels.addElement(label);
		codes.addElement((new StringBuffer()).append(code).toString());
		backgroundImages.addElement(backgroundImage);
		overlayImages.addElement(overlayImage);
		selectedImages.addElement(selectedImage);
		normalImages.addElement(normalImage);
		xPositions.addElement((new StringBuffer()).append(x).toString());
		yPositions.addElement((new StringBuffer()).append(y).toString());
	}
	
	public final void build() {
		// && binds tighter than ||, so arrays are rebuilt when both selected and normal images
		// exist or when both position lists are non-empty. If neither holds, the previous arrays
		// stay in use.
		if(selectedImages.size() != 0 && normalImages.size() != 0 || xPositions.size() != 0 && yPositions.size() != 0) {
			labelArray = new String[labels.size()];
			codeArray = new int[codes.size()];
			backgroundImageArray = new Image[codes.size()];
			overlayImageArray = new Image[overlayImages.size()];
			selectedImageArray = new Image[selectedImages.size()];
			normalImageArray = new Image[normalImages.size()];
			xArray = new int[xPositions.size()];
			yArray = new int[yPositions.size()];
			// The count comes from codes, which is valid because add grows every Vector by one
			// element per call.
			for(int i = 0; i < codes.size(); i++)
			{
				labelArray[i] = (String)labels.elementAt(i);
				codeArray[i] = Integer.parseInt(codes.elementAt(i).toString());
				backgroundImageArray[i] = (Image)backgroundImages.elementAt(i);
				overlayImageArray[i] = (Image)overlayImages.elementAt(i);
				selectedImageArray[i] = (Image)selectedImages.elementAt(i);
				normalImageArray[i] = (Image)normalImages.elementAt(i);				
				xArray[i] = Integer.parseInt(xPositions.elementAt(i).toString());
				yArray[i] = Integer.parseInt(yPositions.elementAt(i).toString());
			}
			
		
		}
	}
	
	public final void paint(Graphics g) {
		// codeArray is null until build has succeeded once, so paint must follow a build.
		for(int i = 0; i < codeArray.length; i++)
		{
			
			// While a release is pending on the hovered button, its normal image is drawn without
			// a hit test, so hoveredIndex keeps pointing at it.
			if(MenuCanvas.releasePending && hoveredIndex == i ) {
				if(backgroundImageArray[i] != null)
				{System.out.println("i11111111111"+i);
					g.drawImage(backgroundImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
				}
				g.drawImage(normalImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
			}
			else 
			{
				if(backgroundImageArray[i] != null)
				{
					// The hit box is the background image centred on the button, with strict
					// bounds. For x 100 and width 40, pointerX 81 to 119 is accepted, and a
					// pointer exactly on an edge counts as outside.
					if(pointerX > (xArray[i] - backgroundImageArray[i].getWidth() / 2) && pointerX < (xArray[i] + backgroundImageArray[i].getWidth() / 2) && pointerY > (yArray[i] - backgroundImageArray[i].getHeight() / 2) && pointerY < (yArray[i] + backgroundImageArray[i].getHeight() / 2))
					{
						hoveredLabel = labelArray[i];
						hoveredIndex = i;
						// A hovered button's background image is shifted left by a tenth of its width,
						// for example 4 pixels for width 40.
						g.drawImage(backgroundImageArray[i], (xArray[i] - backgroundImageArray[i].getWidth() / 10), yArray[i], Graphics.HCENTER | Graphics.VCENTER);
						g.drawImage(backgroundImageArray[i], (xArray[i] - backgroundImageArray[i].getWidth() / 10), yArray[i], Graphics.HCENTER | Graphics.VCENTER);
						g.drawImage(selectedImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
					} 
					else 
					{
						g.drawImage(backgroundImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
						g.drawImage(normalImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
					}
				}
				else 
				{
					
					if(overlayImageArray[i] != null)
					{
						// The overlay image sits below the selected image, its centre at y + half
						// the selected height + 10. The hit area extends downward to the overlay
						// image's centre.
						g.drawImage(overlayImageArray[i], xArray[i], (yArray[i] + selectedImageArray[i].getHeight()/2) + 10, Graphics.HCENTER | Graphics.VCENTER);
						if(pointerX > (xArray[i] - selectedImageArray[i].getWidth() / 2) && pointerX < (xArray[i] + selectedImageArray[i].getWidth() / 2) && pointerY > (yArray[i] - selectedImageArray[i].getHeight() / 2) && pointerY < (yArray[i] + selectedImageArray[i].getHeight() / 2 + 10 + overlayImageArray[i].getHeight()/2))
						{
							hoveredLabel = labelArray[i];
							hoveredIndex = i;
							g.drawImage(selectedImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
						} 
						else 
						{
							g.drawImage(normalImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
						}
					}
					else
					{
						// With neither a background nor an overlay image, the hit box is the
						// selected image's own bounds.
						if(pointerX > (xArray[i] - selectedImageArray[i].getWidth() / 2) && pointerX < (xArray[i] + selectedImageArray[i].getWidth() / 2) && pointerY > (yArray[i] - selectedImageArray[i].getHeight() / 2) && pointerY < (yArray[i] + selectedImageArray[i].getHeight() / 2))
						{
							hoveredLabel = labelArray[i];
							hoveredIndex = i;
							g.drawImage(selectedImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
						}						
						else 
						{
							g.drawImage(normalImageArray[i], xArray[i], yArray[i], Graphics.HCENTER | Graphics.VCENTER);
						}
					}					
				}
			}
		}
	}

	/**
	 * Stores a new pointer position and clears the hover state, which the next paint recomputes.
	 */
	public final void setPointer(int x, int y) {
		hoveredIndex = -1;
		hoveredLabel = "N/A";
		pointerX = x;
		pointerY = y;
	}

	/**
	 * Same effect as setPointer; only the order of the assignments differs.
	 */
	public final void setPointerAndReset(int x, int y) {
		this.pointerX = x;
		this.pointerY = y;
		this.hoveredIndex = -1;
		hoveredLabel = "N/A";
	}

	/**
	 * Moves the pointer to -10,-10, off the top-left corner, so only a button whose hit box
	 * reaches past that corner can match on the next paint.
	 */
	public final void clearPointer()
    {
        hoveredIndex = -1;
        hoveredLabel = "N/A";
        pointerX = -10;
        pointerY = -10;
    }

}
