/*
 * Keeps weighted keyframes of move, line and cubic commands parsed from compact path strings. It
 * draws the shape for any index by linearly blending the two keyframes whose weights bracket it
 * into a cached Path, which is rebuilt only when the index changes. lineTo and turnTo separately
 * append line and arc steps to output while tracking the current point and heading; reset sets all
 * of these.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

public final class MorphPath {
	/**
	 * Holds SizedList keyframes from parsePath and LinePoint entries from lineTo; draw reads only
	 * the SizedList ones.
	 */
	public ArrayList frames;
	public Object output;

	public float lastX;
	public float lastY;
	public float heading;
	public float scale;
	public float progress;

	private final Path cachedPath=new Path();

	public MorphPath(){
		frames=new ArrayList();
		output=new ArrayList();
		// Starts with progress 0, lastX 0, lastY 0, heading 270 and scale (270 + 0) % 360 = 270.
		reset(0f, 270, 0f);
	}

	public final void turnTo(float target){
		float current=heading;

		if(current == target){
			return;
		}

		// Turn from current to target wrapped into 0..360, e.g. heading 270 to target 0 gives (0 -
		// 270 + 360) % 360 = 90. A sweep over 180 adds no arc and keeps the heading.
		float mod=-current + target + 360;
		mod=(mod % 360);
		if(mod > 180){
			return;
		}

		ArcPathOperation c=new ArcPathOperation(lastX, lastY, lastX, lastY);
		c.startAngle = current;
		c.sweepAngle = mod;

		((ArrayList)output).add(new ArcOperation(c));
		heading = target;
	}

	// Space-separated tokens: "M x y", "L x y" and "C x1 y1 x2 y2 x3 y3"
	public final void parsePath(String value, float weight){
		try{
			float lx=lastX;
			float ly=lastY;
			float hy=heading;

			SizedList list = new SizedList();
			list.items = new ArrayList();
			// The keyframe weight is scaled, so with the default scale of 270 a weight of 0.5
			// becomes 135.
			list.weight = weight * this.scale;

			String[] arr=value.split(" ");
			int count=arr.length;

			for(int i=0;i < count;i++){
				// Tokens with any other first letter are skipped without consuming operands.
				int action=arr[i].charAt(0);

				switch (action){
					case 'M':{
						MoveOperation p=new MoveOperation();
						// Coordinates use the state read on entry: x = (token + lastY) * lastX and
						// y = (token + heading) * lastX. For example, lastX 2, lastY 1 and heading
						// 0 turn "L 3 4" into (8, 8).
						p.x = (Float.parseFloat(arr[i + 1]) + ly) * lx;
						p.y = (Float.parseFloat(arr[i + 2]) + hy) * lx;
						list.items.add(p);
						i += 2;
					} break;
					case 'L':{
						FloatPair p=new FloatPair();
						p.valueX = (Float.parseFloat(arr[i + 1]) + ly) * lx;
						p.valueY = (Float.parseFloat(arr[i + 2]) + hy) * lx;
						list.items.add(p);
						i += 2;
					}break;
					case 'C':{
						CubicOperation p=new CubicOperation();
						p.x1 = (Float.parseFloat(arr[i + 1]) + ly) * lx;
						p.y1 = (Float.parseFloat(arr[i + 2]) + hy) * lx;
						
						p.x2 = (Float.parseFloat(arr[i + 3]) + ly) * lx;
						p.y2 = (Float.parseFloat(arr[i + 4]) + hy) * lx;
						
						p.x3 = (Float.parseFloat(arr[i + 5]) + ly) * lx;
						p.y3 = (Float.parseFloat(arr[i + 6]) + hy) * lx;
						
						list.items.add(p);
						i += 6;
					}break;
				}
			}

			// A missing operand, a bad number or an empty token throws before this add, so the
			// frame is dropped and the error is only logged.
			frames.add(list);
		} catch (Exception ex) {
			Logger2.logException(ex);
		}
	}

	public final void draw(
		Canvas canvas, 
		Paint paint, 
		float index){
		
		ArrayList a=frames;
		Path p=cachedPath;

		if(progress != index){
			progress = index;
			int count=a.size();

			// Nearest frames at or below (l0) and at or above (l1) the index
			SizedList l0,l1,l;
			l0 = l1 = null;

			for(int i=0;i < count;i++){
				if(!(a.get(i) instanceof SizedList)){
					continue;
				}
				l = (SizedList) a.get(i);

				// l0 keeps the highest weight not above index and l1 the lowest not below it. On
				// ties the earlier list wins, so a list whose weight equals index becomes both.
				if(
					(
						l0==null || 
						l0.weight < l.weight
					) && 
					l.weight <= index
				){
					l0=l;
				}

				if((
						l1==null || 
						l1.weight > l.weight
					) && 
					l.weight >= index
				){
					l1=l;
				}
			}

			if(l1 == l0){
				l0=null;
			}

			// When index is above every weight, the highest-weighted keyframe is drawn alone.
			if(l0!=null && l1==null){
				l1=l0;
				l0=null;
			}

			// l1 is null only when there are no keyframes; then nothing is drawn on this call.
			if(l1==null){
				return;
			}

			ArrayList ly=l1.items;

			// Blending needs matching command counts; otherwise nothing is drawn.
			if(
				l0 != null &&
				l0.items.size() != ly.size()
			){
				return;
			}

			p.reset();
			count=ly.size();
			float mod;

			for(int i=0;i < count;i++){
				Object
				left=null,
				right=ly.get(i);

				if(l0 != null){
					left=l0.items.get(i);
				}

				if(
					left!=null&&
					left.getClass() != right.getClass()
				){
					return;
				}

				if(l0 != null){
					// l0 and l1 differ only when index lies strictly between their weights, so the
					// divisor is positive. For example, weights 0 and 10 at index 2.5 give 0.25,
					// which blends x from 4 to 12 into 6.
					mod=(index - l0.weight) / (l1.weight - l0.weight);
				}else{
					mod = 1f;
				}

				if(right instanceof MoveOperation){
					MoveOperation mr=(MoveOperation) right;
					MoveOperation lf=(MoveOperation) left;

					if(lf!=null){
						p.moveTo(
							DisplayUnits.toPixel(lf.x + (mr.x - lf.x) * mod),
							DisplayUnits.toPixel(lf.y + (mr.y - lf.y) * mod)
						);
					}else{
						p.moveTo(
							DisplayUnits.toPixel(mr.x),
							DisplayUnits.toPixel(mr.y)
						);
					}

				}else if(right instanceof FloatPair){
					FloatPair pr=(FloatPair) right;
					FloatPair fl=(FloatPair) left;

					if(fl!=null){
						p.lineTo(
							DisplayUnits.toPixel(fl.valueX + (pr.valueX - fl.valueX) * mod),
							DisplayUnits.toPixel(fl.valueY + (pr.valueY - fl.valueY) * mod)
						);
					}else{
						p.lineTo(
							DisplayUnits.toPixel(pr.valueX),
							DisplayUnits.toPixel(pr.valueY)
						);
					}

				}else if(right instanceof CubicOperation){
					CubicOperation 
					pr = (CubicOperation) right,
					tmp = (CubicOperation) left;

					if(tmp!=null){
						p.cubicTo(
							DisplayUnits.toPixel(tmp.x1 + (pr.x1 - tmp.x1) * mod),
							DisplayUnits.toPixel(tmp.y1 + (pr.y1 - tmp.y1) * mod),

							DisplayUnits.toPixel(tmp.x2 + (pr.x2 - tmp.x2) * mod),
							DisplayUnits.toPixel(tmp.y2 + (pr.y2 - tmp.y2) * mod),

							DisplayUnits.toPixel(tmp.x3 + (pr.x3 - tmp.x3) * mod),
							DisplayUnits.toPixel(tmp.y3 + (pr.y3 - tmp.y3) * mod)
						);
					}else{
						p.cubicTo(
							DisplayUnits.toPixel(pr.x1),
							DisplayUnits.toPixel(pr.y1),

							DisplayUnits.toPixel(pr.x2),
							DisplayUnits.toPixel(pr.y2),

							DisplayUnits.toPixel(pr.x3),
							DisplayUnits.toPixel(pr.y3)
						);
					}
				}
			}

			p.close();
		}

		canvas.drawPath(p, paint);
	}

	public final void lineTo(float x, float y){
		LinePoint p=new LinePoint();
		p.x = x;
		p.y = y;

		frames.add(p);

		LineOperation l=new LineOperation(p, lastX, lastY);
		turnTo(l.getHeading() + 270);
		heading = l.getHeading() + 270;
		((ArrayList)output).add(l);
		lastX = x;
		lastY = y;
	}

	public final void reset(float x, float y, float angle){
		this.progress = x;
		this.lastX = 0;
		this.lastY = x;
		this.heading = y;
		this.scale = ((y + angle) % 360);

		frames.clear();
		((ArrayList)output).clear();
	}

	/**
	 * Leaves frames and output null and all numeric state at zero, unlike the no-argument
	 * constructor.
	 */
	public MorphPath(int i){}
}
